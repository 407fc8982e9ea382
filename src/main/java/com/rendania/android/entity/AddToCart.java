/*
 * Describes one gift line in the shopping cart: name, price, stock, image, id, unit and the chosen
 * count.
 */
package com.rendania.android.entity;

/**
 * 购物车中的礼品
 * */
public class AddToCart {

	private String giftName;
	private String price;
	/**
	 * stockAmount has a setter but no getter, so stock cannot be read back from a cart line.
	 */
	private String stockAmount;
	private String avatar;
	private String giftId;
	private String unit;
	/**
	 * The count is a String, so a caller must parse it before doing arithmetic. For example, "2" +
	 * "1" gives "21", not 3.
	 */
	private String count;//数量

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

	public void setStockAmount(String stockAmount) {
		this.stockAmount = stockAmount;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
