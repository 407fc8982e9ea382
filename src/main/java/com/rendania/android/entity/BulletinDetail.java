/*
 * Holds one announcement's title, content and creation time as the strings received, with no date
 * parsing.
 */
package com.rendania.android.entity;

/**
 * 公告详情
 * */
public class BulletinDetail {

	private String title;
	private String content;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
