/*
 * Holds one verification code string through a plain getter and setter.
 */
package com.rendania.android.entity;

public class GetVerifyCode {
	
	private String verifyCode;
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	

	
	
	
	
}
