/*
 * Holds the result of placing a gift order: the result code, the new order number and any error
 * text. CreateOrderTwo extends this class.
 */
package com.rendania.android.entity;

/**
 * 礼品下单结果
 * */
public class CreateOrder {

	private String resultCode;
	private String orderNumber;//订单号
	private String errorMessage;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
