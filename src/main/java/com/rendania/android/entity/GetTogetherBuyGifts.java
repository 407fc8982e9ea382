/*
 * Holds one group-buy gift as strings. These cover activity and item ids, the normal and current
 * prices, stock, participant count, display fields and the sale window, all read back unchanged.
 */
package com.rendania.android.entity;

/**
 * 团购礼品
 * */
public class GetTogetherBuyGifts {

	private String activityId;
	private String itemId;
	private String name;
	private String currentPrice;//当前价
	private String price;
	/**
	 * Named stockAmount, as in GetRecommendGifts, while the flash-sale, lottery and auction
	 * entities name the same idea activityStock.
	 */
	private String stockAmount;//活动库存
	/**
	 * The participant count is text, so a value such as "12" must be parsed before any arithmetic.
	 */
	private String participantsNo;//参与人数
	private String avatar;
	private String unit;
	private String beginTime;
	private String endTime;
	private String issueNum;//期号

	public String getActivityId() {
		return activityId;
	}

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

	public String getParticipantsNo() {
		return participantsNo;
	}

	public void setParticipantsNo(String participantsNo) {
		this.participantsNo = participantsNo;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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
