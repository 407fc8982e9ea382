/*
 * A registration result, holding a result code and an error message for each field.
 */
package com.rendania.android.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 注册结果
 * */
public class Regist {

	private String resultCode;
	/**
	 * Keeps errors in the order they were added. Calling setErrmsg again with an existing key
	 * replaces the message but keeps its original place.
	 */
	private Map<String, String> errmsg = new LinkedHashMap<String, String>();//字段名 -> 错误信息

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public Map<String, String> getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String key, String msg) {
		errmsg.put(key, msg);
	}

}
