package com.rendania.android.entity;

/**
 * 秒杀活动详情
 * */
public class GetActivityDetailMiaoSha {

}
