/*
 * Plain data holder for one collected gift entry. It keeps the collect id, gift id, avatar, price,
 * name and unit, each as a String with its own getter and setter.
 */
package com.rendania.android.entity;

/**
 * 我的礼品
 * */
public class MyFavorites {

	private String collectId;//  cid
	private String giftId;//  gid
	private String giftAvatar;// giftAvatar
	/**
	 * Price is kept as text, so any number formatting or arithmetic is left to callers.
	 */
	private String price;                                                
	private String giftName;
	private String unit; 

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftAvatar() {
		return giftAvatar;
	}

	public void setGiftAvatar(String giftAvatar) {
		this.giftAvatar = giftAvatar;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	/**
	 * Lists all six fields in declaration order. Unset fields print as "null", for example
	 * "MyFavorites [collectId=null, giftId=null, ...]".
	 */
	@Override
	public String toString() {
		return "MyFavorites [collectId=" + collectId + ", giftId=" + giftId
				+ ", giftAvatar=" + giftAvatar + ", price=" + price
				+ ", giftName=" + giftName + ", unit=" + unit + "]";
	}

	

}
