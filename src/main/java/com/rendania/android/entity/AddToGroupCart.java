/*
 * Describes one line in the group-buy cart: the gift name, the group price, the item id and the
 * chosen count, all kept as strings.
 */
package com.rendania.android.entity;

/**
 * 团购购物车中的商品
 * */
public class AddToGroupCart {

	private String giftName;
	private String price;//团购价
	private String itemId;
	/**
	 * Being a string, the count must be parsed before any total is computed.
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

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
