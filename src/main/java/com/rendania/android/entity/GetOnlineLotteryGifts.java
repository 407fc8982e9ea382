/*
 * Holds one online-lottery gift as strings that are set and read unchanged, with no validation.
 * Its item id, stock, times and issue number match the other gift entities, but it has picture
 * where those have avatar.
 */
package com.rendania.android.entity;

/**
 * 在线抽奖礼品
 * */
public class GetOnlineLotteryGifts {

	private String itemId;
	private String giftName;
	private String picture;
	/**
	 * Activity price only; unlike the flash-sale and discount entities, this class has no ordinary
	 * price field beside it.
	 */
	private String activityPrice;//活动价
	private String activityStock;//活动库存
	/**
	 * The participant count arrives as a string, so callers must parse it before any arithmetic or
	 * comparison.
	 */
	private String participantsNo;//参与人数
	private String beginTime;
	private String endTime;
	/**
	 * The issue number is kept as text, so any characters in it are held exactly as received.
	 */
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

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(String activityPrice) {
		this.activityPrice = activityPrice;
	}

	public String getActivityStock() {
		return activityStock;
	}

	public void setActivityStock(String activityStock) {
		this.activityStock = activityStock;
	}

	public String getParticipantsNo() {
		return participantsNo;
	}

	public void setParticipantsNo(String participantsNo) {
		this.participantsNo = participantsNo;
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
