package com.rendania.android.entity;

/**
 * 抽奖活动详情
 * */
public class GetActivityDetaillotto {

}
