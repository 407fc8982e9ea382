/*
 * Holds the result code and error text of a price-drop auction order. A change here does not carry
 * over to the sibling classes.
 */
package com.rendania.android.entity;

/**
 * 减价拍下单结果
 * */
public class CreateOrderJianJia {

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
