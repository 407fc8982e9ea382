/*
 * One entry of the points history, with amount type, content, time, points value, item and item
 * number. All are kept as strings that are set and read unchanged.
 */
package com.rendania.android.entity;

/**
 * 积分明细中的一条
 * */
public class History {

	private String amountType;
	private String content;
	private String detailTime;
	/**
	 * Holds the points amount as text. Summing several entries means parsing each one first, and a
	 * non-numeric value is not caught here.
	 */
	private String integral;
	private String item;
	private String itemNumber;

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDetailTime() {
		return detailTime;
	}

	public void setDetailTime(String detailTime) {
		this.detailTime = detailTime;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

}
