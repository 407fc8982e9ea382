/*
 * One home-page slide: an image, a link, and an activity id and type, all held as strings. The
 * link can be set but has no getter, while the other three can be read.
 */
package com.rendania.android.entity;

/**
 * 首页幻灯片
 * */
public class PptImage {

	private String pptImage;//图片
	private String pptUrl;
	private String activityId;
	private String activityType;

	public String getPptImage() {
		return pptImage;
	}

	public void setPptImage(String pptImage) {
		this.pptImage = pptImage;
	}

	public void setPptUrl(String pptUrl) {
		this.pptUrl = pptUrl;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

}
