/*
 * Holds one popular gift's name, price, stock, unit, id and image. Every field has a setter but no
 * getter, so nothing stored here can be read back through this class.
 */
package com.rendania.android.entity;

/**
 * 热门礼品
 * */
public class GetHotGifts {

	private String name;
	private String price;
	private String stockAmount;
	private String unit;
	private String id;
	private String avatar;

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStockAmount(String stockAmount) {
		this.stockAmount = stockAmount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
