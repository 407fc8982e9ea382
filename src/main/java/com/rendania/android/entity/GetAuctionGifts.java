/*
 * Describes one price-raise auction item in a list: id, name, unit, prices, stock, image, time
 * window and issue number, all as strings.
 */
package com.rendania.android.entity;

/**
 * 加价拍商品
 * */
public class GetAuctionGifts {

	private String itemId;
	private String name;//giftName
	private String unit;
	private String currentPrice;
	/**
	 * Despite its name, price holds the start price, per the field note. Keep it apart from
	 * currentPrice when displaying.
	 */
	private String price;//startPrice
	private String stockAmount;//activityStock
	/**
	 * sessionId has a setter but no getter, so it can be stored but not read back here.
	 */
	private String sessionId;
	private String avatar;//picture
	/**
	 * The begin and end times are unparsed strings. Deciding whether an auction is open requires
	 * the caller to parse both.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * The issue number is text, so "007" and "7" stay distinct values.
	 */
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStockAmount() {
		return stockAmount;
	}

	public void setStockAmount(String stockAmount) {
		this.stockAmount = stockAmount;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	/**
	 * The setter stores the value exactly as given, with no trimming or check.
	 */
	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

}
