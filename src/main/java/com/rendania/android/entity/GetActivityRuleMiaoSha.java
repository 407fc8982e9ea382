package com.rendania.android.entity;

/**
 * 秒杀活动规则
 * */
public class GetActivityRuleMiaoSha {

}
