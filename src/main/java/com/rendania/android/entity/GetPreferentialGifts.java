/*
 * Holds one discount-sale gift as string fields that are set and read unchanged. These cover the
 * normal price, the discounted price, activity stock, an exchange limit, display fields and the
 * sale window.
 */
package com.rendania.android.entity;

/**
 * 打折活动（疯狂闪购）礼品
 * */
public class GetPreferentialGifts {

	private String itemId;
	private String giftName;
	private String price;
	private String activityStock;//活动库存
	private String unit;
	private String preferentialPrice;//优惠价
	/**
	 * The exchange limit is also a string. An empty or non-numeric value is kept as is, because no
	 * setter here checks its input.
	 */
	private String exchangeLimit;//限兑数量
	private String avatar;
	private String beginTime;
	private String endTime;
	private String issueNum;//期号

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getActivityStock() {
		return activityStock;
	}

	public void setActivityStock(String activityStock) {
		this.activityStock = activityStock;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public String getExchangeLimit() {
		return exchangeLimit;
	}

	public void setExchangeLimit(String exchangeLimit) {
		this.exchangeLimit = exchangeLimit;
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

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

}
