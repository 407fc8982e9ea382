/*
 * Holds the outcome of a points activation request. It records the success, failure, repeat and
 * total counts, the points gained, a result code, and the card numbers that were submitted.
 */
package com.rendania.android.entity;

import java.util.Set;

/**
 * 积分激活结果
 * */
public class ActivateScoreMessage {

	/**
	 * errorMessage, failedAmount, repeatAmount, sessionId, successAmount and totalAmount have
	 * setters only, so they cannot be read back through this class.
	 */
	private String errorMessage;
	private String failedAmount;
	private String incomeScore;//本次获得积分
	private String repeatAmount;
	private String resultCode;
	private String sessionId;
	private String successAmount;
	private String totalAmount;
	/**
	 * The failed card numbers stay as one unsplit string.
	 */
	private String failedList;//激活失败的卡号，原文
	/**
	 * The setter stores the caller's Set itself. Being a Set, it holds each submitted number once,
	 * so a number entered twice counts as one element.
	 */
	private Set<String> number;//提交的卡号

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setFailedAmount(String failedAmount) {
		this.failedAmount = failedAmount;
	}

	public String getIncomeScore() {
		return incomeScore;
	}

	public void setIncomeScore(String incomeScore) {
		this.incomeScore = incomeScore;
	}

	public void setRepeatAmount(String repeatAmount) {
		this.repeatAmount = repeatAmount;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSuccessAmount(String successAmount) {
		this.successAmount = successAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getFailedList() {
		return failedList;
	}

	public void setFailedList(String failedList) {
		this.failedList = failedList;
	}

	public Set<String> getNumber() {
		return number;
	}

	public void setNumber(Set<String> number) {
		this.number = number;
	}

}
