package com.rendania.android.entity;

/**
 * 团购活动规则
 * */
public class GetActivityRuleGroup {

}
