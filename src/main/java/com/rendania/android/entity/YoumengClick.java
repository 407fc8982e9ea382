/*
 * Holds click event identifiers as public static strings, each equal to its own field name, so
 * callers refer to a field instead of repeating the literal.
 */
package com.rendania.android.entity;

/**
 * The fields are static but not final, so they are not compile-time constants and cannot serve as
 * switch case labels.
 */
public class YoumengClick {
	/**
	 * 点购物
	 */
	public static String shopping_id = "shopping_id";
    /**
     * 点注册
     */
	public static String register_id = "register_id";
	
	/**
	 * 点商城
	 */
	public static String ecshop_id = "ecshop_id";
	/**
	 * 点活动
	 */
	public static String activity_id ="activity_id";
	/**
	 * 点一炮到顶
	 */
	public static String onehit_id = "onehit_id";
	/**
	 * 点疯狂购物
	 */
	public static String crazyshopping_id = "crazyshopping_id";
	/**
	 * 点加价购
	 */
	public static String addsale_id = "addsale_id";
	/**
	 * 点一组购
	 */
	public static String onegroupshopping_id = "onegroupshopping_id";
	/**
	 * 点二级fragment下面的红线按钮
	 */
	public static String sub_id = "sub_id";
	/**
	 * 点转盘
	 */
	public static String turntable_id = "turntable_id";
	
	/**
	 * 点在线抽奖
	 */
	public static String Onlinelotto_id = "Onlinelotto_id";
	/**
	 * 点会员中心
	 */
	public static String manage_id = "manage_id";
	/**
	 * 点我的订单
	 */
	public static String myorder_id = "myorder_id";
	/**
	 *点我的收藏 
	 */
	public static String mycollect_id = "mycollect_id"; 
	/**
	 * 点修改密码
	 */
	public static String changepassword_id = "changepassword_id";
	/**
	 * 点邀请成为大拿
	 */
	public static String yaoqing_id = "yaoqing_id";
	/**
	 * 点我的宝箱
	 */
	public static String mychest_id = "mychest_id";
	
	

}
