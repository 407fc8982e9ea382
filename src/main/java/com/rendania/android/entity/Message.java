/*
 * One inbox message summary, with id, read flag, send time and title held as strings that are set
 * and read unchanged. The body is held separately in MessageDetail, which shares id, sendTime and
 * title.
 */
package com.rendania.android.entity;

/**
 * 收件箱中的一条站内信
 * */
public class Message {

	private String id;
	private String readFlag;//是否已读
	private String sendTime;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
