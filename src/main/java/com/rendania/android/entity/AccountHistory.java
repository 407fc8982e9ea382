/*
 * Carries an account's point totals and its list of History entries. The totals are kept as the
 * strings received, without parsing.
 */
package com.rendania.android.entity;

import java.util.List;

/**
 * 账户历史：积分汇总及明细列表
 * */
public class AccountHistory {

	/**
	 * message has a setter but no getter, so the value can be stored here but not read back
	 * through this class.
	 */
	private String message;//errorMessage
	private String totalActivatedIntegral;//累计激活积分
	private String usedIntegral;//已用积分
	private String integral;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show up here.
	 * The field is null until set.
	 */
	private List<History> accountHistories;//明细

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTotalActivatedIntegral() {
		return totalActivatedIntegral;
	}

	public void setTotalActivatedIntegral(String totalActivatedIntegral) {
		this.totalActivatedIntegral = totalActivatedIntegral;
	}

	public String getUsedIntegral() {
		return usedIntegral;
	}

	public void setUsedIntegral(String usedIntegral) {
		this.usedIntegral = usedIntegral;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public List<History> getAccountHistories() {
		return accountHistories;
	}

	public void setAccountHistories(List<History> accountHistories) {
		this.accountHistories = accountHistories;
	}

}
