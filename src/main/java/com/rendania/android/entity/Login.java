/*
 * Carries a login response: a result code, an error message, a session id and a nested
 * UserLoginInfo for the user. Each is set and read unchanged.
 */
package com.rendania.android.entity;

/**
 * 登录结果
 * */
public class Login {

	private String errorMessage;
	private String resultCode;
	private String sessionId;
	/**
	 * Starts as null and stays null until setUserInfo is called, so callers must check it before
	 * reading status or user type.
	 */
	private UserLoginInfo userInfo;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public UserLoginInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserLoginInfo userInfo) {
		this.userInfo = userInfo;
	}

}
