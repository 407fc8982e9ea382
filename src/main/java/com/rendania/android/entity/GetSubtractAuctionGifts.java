/*
 * Holds one descending-price auction gift as strings that are set and read unchanged. These cover
 * a start price, a reduction per step, the current price, stock, a session id, a picture and the
 * sale window.
 */
package com.rendania.android.entity;

/**
 * 减价拍卖礼品
 * */
public class GetSubtractAuctionGifts {

	private String itemId;
	private String name;
	private String unit;
	/**
	 * The current price is stored, not worked out here. Nothing in the class recomputes it from
	 * startPrice and subtractPrice, so it changes only when setCurrentPrice is called.
	 */
	private String currentPrice;//当前价
	/**
	 * The amount taken off at each step, held as text like the other prices. It has a setter, and
	 * nothing in this class parses it.
	 */
	private String subtractPrice;//每次减价
	private String startPrice;//起拍价
	private String activityStock;//活动库存
	private String sessionId;
	private String picture;
	private String beginTime;
	private String endTime;
	private String issueNum;//期号

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setSubtractPrice(String subtractPrice) {
		this.subtractPrice = subtractPrice;
	}

	public String getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public String getActivityStock() {
		return activityStock;
	}

	public void setActivityStock(String activityStock) {
		this.activityStock = activityStock;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIssueNum() {
		return issueNum;
	}

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

}
