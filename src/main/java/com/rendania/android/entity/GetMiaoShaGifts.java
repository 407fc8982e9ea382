/*
 * Holds one flash-sale gift as plain text fields. Setters fill them and getters return them with
 * no conversion or checks, so every price, stock count and time stays a String exactly as given.
 */
package com.rendania.android.entity;

/**
 * 抢购（秒杀）礼品
 * */
public class GetMiaoShaGifts {

	private String itemId;
	private String price;
	private String giftName;
	private String miaoShaPrice;//秒杀价
	private String activityStock;//活动库存
	private String exchangeLimit;
	private String avatar;
	private String unit;
	/**
	 * beginTime and endTime are strings. TimeHandler.getInstance(String) can parse them only when
	 * they follow one of its three date patterns.
	 */
	private String beginTime;
	private String endTime;
	private String issueNum;//期号

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getMiaoShaPrice() {
		return miaoShaPrice;
	}

	public void setMiaoShaPrice(String miaoShaPrice) {
		this.miaoShaPrice = miaoShaPrice;
	}

	public String getActivityStock() {
		return activityStock;
	}

	public void setActivityStock(String activityStock) {
		this.activityStock = activityStock;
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
