package com.rendania.android.entity;

/**
 * 优惠活动商品详情
 * */
public class GetActivityDetail {

}
