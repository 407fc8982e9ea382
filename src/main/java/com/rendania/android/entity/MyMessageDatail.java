package com.rendania.android.entity;

/**
 * 收件箱
 * */
public class MyMessageDatail {

}
