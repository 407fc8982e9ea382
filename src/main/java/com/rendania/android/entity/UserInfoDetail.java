/*
 * The profile of one user and their restaurant: user name, restaurant name, address, contact
 * person with duty and mobile, email, fax, order phone, post code, registration time and score.
 * All are strings set through setters. Email, fax, order phone and post code have no getters, so
 * only the other fields can be read back.
 */
package com.rendania.android.entity;

/**
 * 用户资料
 * */
public class UserInfoDetail {

	private String userName;
	private String restaurantName;
	private String address;
	private String contact;
	private String contactDuty;
	private String contactMobile;
	private String email;
	private String fax;
	private String orderTel;
	private String postCode;
	/**
	 * The registration time is a string. If it is parsed with TimeHandler, it must match one of
	 * the three patterns, or an IllegalArgumentException follows.
	 */
	private String regTime;
	/**
	 * This score and the one in UserInfo are separate fields, so setting one does not change the
	 * other.
	 */
	private String score;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactDuty() {
		return contactDuty;
	}

	public void setContactDuty(String contactDuty) {
		this.contactDuty = contactDuty;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setOrderTel(String orderTel) {
		this.orderTel = orderTel;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
