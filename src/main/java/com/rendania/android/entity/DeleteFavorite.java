package com.rendania.android.entity;

/**
 * 删除收藏
 * */
public class DeleteFavorite {

}
