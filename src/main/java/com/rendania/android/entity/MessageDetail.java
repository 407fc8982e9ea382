/*
 * The full text of one inbox message: its content plus the same id, send time and title as
 * Message, all strings passed through plain accessors.
 */
package com.rendania.android.entity;

/**
 * 站内信详情
 * */
public class MessageDetail {

	private String content;
	private String id;
	private String sendTime;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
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
