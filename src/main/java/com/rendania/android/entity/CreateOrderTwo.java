package com.rendania.android.entity;

/**
 * 优惠商品下单结果
 * */
public class CreateOrderTwo extends CreateOrder {

}
