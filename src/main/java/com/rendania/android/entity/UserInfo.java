/*
 * A summary of the user: name, box count, last login date, message count, score and session id.
 * All are strings that are set and read unchanged.
 */
package com.rendania.android.entity;

/**
 * 用户信息
 * */
public class UserInfo {

	private String userName;
	/**
	 * The counts and score are strings, so showing or comparing them as numbers means parsing each
	 * one. Nothing here converts or checks them.
	 */
	private String boxAmount;//宝箱数
	private String lastLoginTime;//上次登录日期
	private String messageAmount;//站内信数
	private String score;//积分
	private String sessionId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBoxAmount() {
		return boxAmount;
	}

	public void setBoxAmount(String boxAmount) {
		this.boxAmount = boxAmount;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getMessageAmount() {
		return messageAmount;
	}

	public void setMessageAmount(String messageAmount) {
		this.messageAmount = messageAmount;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
