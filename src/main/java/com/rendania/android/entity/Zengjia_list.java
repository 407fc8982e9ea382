package com.rendania.android.entity;

/**
 * 加价购
 * */
public class Zengjia_list {

}
