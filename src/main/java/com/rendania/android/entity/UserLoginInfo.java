/*
 * The user part of a login result, stored in Login through setUserInfo: name, status and user
 * type, held as strings. The name can be set but not read.
 */
package com.rendania.android.entity;

/**
 * 登录用户信息
 * */
public class UserLoginInfo {

	private String name;
	private String status;
	private String userType;

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

}
