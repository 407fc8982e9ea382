/*
 * The result of sending a friend invitation: a result code and an error message, both strings that
 * are set and read unchanged.
 */
package com.rendania.android.entity;

/**
 * 发送好友邀请结果
 * */
public class Yaoqing {

	private String resultCode;
	private String errorMessage;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
