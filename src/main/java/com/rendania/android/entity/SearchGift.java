package com.rendania.android.entity;

/**
 * 查询到的礼品
 * */
public class SearchGift extends GetGiftByCategory {

}
