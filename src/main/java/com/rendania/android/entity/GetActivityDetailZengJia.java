/*
 * Holds either a price-raise auction's details or one bid record. The bid history arrives as raw
 * text in auctionMembers, and every value stays a string that is null until set.
 */
package com.rendania.android.entity;

/**
 * 加价拍详情，或一条出价记录
 * */
public class GetActivityDetailZengJia {

	private String beginTime;
	private String endTime;
	private String picture;
	private String giftName;
	private String activityStock;
	private String description;
	private String startPrice;
	/**
	 * The minimum and maximum raises are strings. Adding them to a price with + joins the text, so
	 * "100" + "5" gives "1005" instead of 105; parse them first.
	 */
	private String minIncrease;//最小加价
	/**
	 * Nothing here checks that maxIncrease is at least minIncrease, because both are stored
	 * exactly as given.
	 */
	private String maxIncrease;//最大加价
	/**
	 * currentPrice and price are independent strings, and no relation between them is kept by this
	 * class.
	 */
	private String currentPrice;
	private String price;
	private String unit;
	/**
	 * auctionMembers has a setter only, so the raw bid history cannot be read back from this
	 * object. Callers keep the parsed records as separate instances.
	 */
	private String auctionMembers;//出价记录，原文
	private String memberName;//出价会员
	private String auctionPrice;//出价
	private String createTime;//出价时间

	/**
	 * beginTime is write-only here, while endTime has a getter.
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getActivityStock() {
		return activityStock;
	}

	public void setActivityStock(String activityStock) {
		this.activityStock = activityStock;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public String getMinIncrease() {
		return minIncrease;
	}

	public void setMinIncrease(String minIncrease) {
		this.minIncrease = minIncrease;
	}

	public String getMaxIncrease() {
		return maxIncrease;
	}

	public void setMaxIncrease(String maxIncrease) {
		this.maxIncrease = maxIncrease;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setAuctionMembers(String auctionMembers) {
		this.auctionMembers = auctionMembers;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getAuctionPrice() {
		return auctionPrice;
	}

	public void setAuctionPrice(String auctionPrice) {
		this.auctionPrice = auctionPrice;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Like the other bid fields, createTime is plain text with no date parsing.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
