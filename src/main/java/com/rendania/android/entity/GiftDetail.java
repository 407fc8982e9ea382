package com.rendania.android.entity;

/**
 * 礼品详情
 * */
public class GiftDetail {

}
