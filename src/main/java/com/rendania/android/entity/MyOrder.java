/*
 * Holds one order: its price, creation time, ids, status and an activity-order flag, plus a list
 * of the gifts in it. Each gift is described by the inner Gift class. All values are strings that
 * are set and read unchanged.
 */
package com.rendania.android.entity;

import java.util.ArrayList;

/**
 * 我的订单
 * */
public class MyOrder {

	private String orderPrice;
	private String createTime;
	private String ntaOrderId;
	private String orderNumber;
	private String status;//订单状态
	private String isActivity;//是否活动订单
	/**
	 * Unlike Provinces.cityList, this starts as null, so callers must check it before iterating
	 * unless setGiftList has been called.
	 */
	private ArrayList<Gift> giftList;

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getNtaOrderId() {
		return ntaOrderId;
	}

	public void setNtaOrderId(String ntaOrderId) {
		this.ntaOrderId = ntaOrderId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsActivity() {
		return isActivity;
	}

	public void setIsActivity(String isActivity) {
		this.isActivity = isActivity;
	}

	public ArrayList<Gift> getGiftList() {
		return giftList;
	}

	/**
	 * Stores the reference it is given, so later changes the caller makes to that list show
	 * through getGiftList.
	 */
	public void setGiftList(ArrayList<Gift> giftList) {
		this.giftList = giftList;
	}

	/**
	 * 订单中的一件礼品
	 * */
	public class Gift {

		/**
		 * Gift is an inner, non-static class, so each instance needs an enclosing MyOrder, for
		 * example created with order.new Gift().
		 */
		private String giftName;
		private String price;
		private String amount;//数量
		private String avatar;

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

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

	}

}
