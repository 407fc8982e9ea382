package com.rendania.android.entity;

/**
 * 添加收藏
 * */
public class AddToFavorite {

}
