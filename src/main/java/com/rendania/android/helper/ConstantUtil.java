/*
 * Shared string and integer constants: names for stored data sets, preference keys for remembered
 * login details, an intent key, a count, and the two type codes that tell activity consumption
 * apart from gifts. Nothing here holds state.
 */
package com.rendania.android.helper;

public class ConstantUtil {

	/** 数据库名称 */
	public static final String ttl_database = "user_info";
	
	public static final String messg_database = "message_info";
	
	public static final String cart_database="cart_info";
	
	public static final String ttl_database_about = "about_info";
	
	/** 记住密码 */
	public static final String save_info = "save_info";
	
	/** 登录类型 */
	public static final String user_type = "user_type";
	
	/** 记住密码 */
	public static final String user_name = "user_name";
	public static final String user_password = "user_password";
	
	public static final String intent_one = "one";
	
	public static final int referTime = 3;
	
	/** 类型 1:活动消费    0:礼品*/
	public static final int type_activity = 1;

	public static final int type_gift = 0;
	
}
