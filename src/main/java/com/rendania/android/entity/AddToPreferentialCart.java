/*
 * Describes one line in the discount cart. It uses picture and preferentialPrice where the plain
 * cart class uses avatar and price.
 */
package com.rendania.android.entity;

/**
 * 优惠购物车中的商品
 * */
public class AddToPreferentialCart {

	private String giftName;
	private String preferentialPrice;//优惠价
	/**
	 * stock can be set but never read back through this class.
	 */
	private String stock;
	private String picture;
	private String itemId;
	private String unit;
	/**
	 * The count is text, so "3" and "03" compare unequal even though they hold the same number.
	 */
	private String count;//数量

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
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
