package com.rendania.android.entity;

/**
 * 抽奖活动规则
 * */
public class GetActivityRulelotto {

}
