package com.rendania.android.entity;

/**
 * 减价拍活动规则
 * */
public class GetActivityRuleJianJia {

}
