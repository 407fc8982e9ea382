/*
 * One prize on the wheel, with image, probability, text and name held as strings. The probability
 * is unparsed text, so any weighting must convert it to a number first, and a bad value is not
 * caught here.
 */
package com.rendania.android.entity;

/**
 * 转盘奖品
 * */
public class Prize {

	private String img;
	private String probability;//中奖概率
	private String text;
	private String name;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getProbability() {
		return probability;
	}

	public void setProbability(String probability) {
		this.probability = probability;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
