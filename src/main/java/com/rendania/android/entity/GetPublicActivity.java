/*
 * Holds one public activity's id, type and image as strings. Of the three, only the image can be
 * read back, through getImage.
 */
package com.rendania.android.entity;

/**
 * 公共活动
 * */
public class GetPublicActivity {

	private String activityId;//活动参数ID
	private String activityType;//活动类型
	private String image;//图片

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
