/*
 * Carries one ongoing activity as three strings, an id, a type and an image, each set and read
 * unchanged. The past and public activity entities use the same three fields.
 */
package com.rendania.android.entity;

/**
 * 进行中的活动
 * */
public class GetOngoingActivity {

	private String activityId;//活动参数ID
	private String activityType;//活动类型
	private String image;//图片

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
