package com.rendania.android.entity;

/**
 * 新品
 * */
public class GetNewGifts extends GetHotGifts {

}
