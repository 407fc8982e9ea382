/*
 * Server address constants. Endpoint URLs are built by concatenation when the class loads, so
 * reassigning URL later does not change them.
 */
package com.rendania.android.helper;

public class Url {

	/** 服务接口基础地址 */
	public static String URL = "http://mall-service.example:9900/ws/mallService/";

	/** 获取礼品类的URL */
	public static String getGiftCategorys_url = URL + "getGiftCategorys";
	
	/** 获取大转盘奖项***/
	public static String choujiang = "http://prize-data.example/assets/data.xml";
}
