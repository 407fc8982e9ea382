package com.rendania.android.entity;

/**
 * 优惠活动规则
 * */
public class GetActivityRule {

}
