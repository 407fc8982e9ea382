/*
 * One treasure box owned by the user: id, name, number, source and validity time, all strings that
 * are set and read unchanged.
 */
package com.rendania.android.entity;

/**
 * 我的宝箱
 * */
public class UseBox {

	private String id;
	private String name;
	private String number;
	private String source;//来源
	/**
	 * The validity period as text. TimeHandler.getInstance(String) throws IllegalArgumentException
	 * on text outside its three date formats.
	 */
	private String time;//有效期

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
