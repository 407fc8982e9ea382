/*
 * Holds the reply to a password recovery request: result code, messages, a status code and the
 * session id.
 */
package com.rendania.android.entity;

/**
 * 找回密码结果
 * */
public class FindPassWord {

	private String errorMessage;//resultMessage
	private String resultCode;
	private String sessionId;
	private String code;//resultStatus.code
	private String message;//resultMessage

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

	/**
	 * sessionId and code have setters but no getters, so toString below is the only way to read
	 * them out of this class.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		// The output includes all five fields. A null field prints as the word null.
		return "FindPassWord [errorMessage=" + errorMessage + ", resultCode=" + resultCode
				+ ", sessionId=" + sessionId + ", code=" + code + ", message=" + message + "]";
	}

}
