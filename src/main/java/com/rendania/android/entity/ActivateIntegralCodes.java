/*
 * A flat holder of strings for the points feature. It mixes an activation code and verification
 * code, score totals, and the fields of a single history entry such as direction, item, details,
 * order, cost, time and order number.
 */
package com.rendania.android.entity;

/**
 * 我的积分
 * */
public class ActivateIntegralCodes {
	
	/**
	 * All values are kept as the strings received. Nothing is parsed or checked here, and every
	 * field stays null until set.
	 */
	private String IntegralCodes; //激活码
	private String verifyCode; //验证用户的验证码
	private String totalScore;//积分
	private String expenseScore;//消费积分
	private String score;
	/**
	 * The detail list is held as one raw string, not a list, so any splitting or JSON parsing is
	 * left to the caller.
	 */
	private String historyList; //积分明细
	/**
	 * The fields from here down describe one entry, so each history record needs its own instance
	 * of this class.
	 */
	private String inOrOut;
	private String item;
	private String details;
	private String order;
	private String scoreCost;
	private String time;
	private String orderNumber;
	
	
	
	/**
	 * The getter and setter names come from the capitalised field. Renaming the field does not
	 * change the accessor names.
	 */
	public String getIntegralCodes() {
		return IntegralCodes;
	}

	/**
	 * The field name starts with a capital, so the assignment needs no this. Keep the parameter
	 * name different from the field.
	 */
	public void setIntegralCodes(String integralCodes) {
		IntegralCodes = integralCodes;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getExpenseScore() {
		return expenseScore;
	}

	public void setExpenseScore(String expenseScore) {
		this.expenseScore = expenseScore;
	}

	
	/**
	 * score is separate from totalScore and expenseScore, and no relation between the three is
	 * enforced here.
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getHistoryList() {
		return historyList;
	}

	public void setHistoryList(String historyList) {
		this.historyList = historyList;
	}

	public String getInOrOut() {
		return inOrOut;
	}

	public void setInOrOut(String inOrOut) {
		this.inOrOut = inOrOut;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getScoreCost() {
		return scoreCost;
	}

	public void setScoreCost(String scoreCost) {
		this.scoreCost = scoreCost;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * The order number is a string, so leading zeros and other non-digit characters are kept as
	 * received.
	 */
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	
	
	
}
