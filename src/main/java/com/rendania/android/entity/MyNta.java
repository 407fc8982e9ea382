package com.rendania.android.entity;

/**
 * 个人中心我的nta
 * */
public class MyNta {

}
