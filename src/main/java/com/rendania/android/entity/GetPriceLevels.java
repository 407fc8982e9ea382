/*
 * One tier of a discount activity: a start count, an end count and a price, all kept as unparsed
 * strings.
 */
package com.rendania.android.entity;

/**
 * 打折活动档次
 * */
public class GetPriceLevels {

	private String startCount;//起点
	private String endCount;//终点
	private String price;//价格

	public void setStartCount(String startCount) {
		this.startCount = startCount;
	}

	public String getEndCount() {
		return endCount;
	}

	public void setEndCount(String endCount) {
		this.endCount = endCount;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
