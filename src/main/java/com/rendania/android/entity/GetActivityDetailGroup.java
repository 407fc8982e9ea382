package com.rendania.android.entity;

/**
 * 团购活动详情
 * */
public class GetActivityDetailGroup {

}
