package com.rendania.android.entity;

/**
 * 加价拍活动规则
 * */
public class GetActivityRuleZengjia {

}
