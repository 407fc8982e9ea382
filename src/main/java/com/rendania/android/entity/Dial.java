/*
 * Holds a lottery issue number as a string, so any leading zeros survive.
 */
package com.rendania.android.entity;

/**
 * 抽奖期号
 * */
public class Dial {

	private String issueNum;

	public String getIssueNum() {
		return issueNum;
	}

	public void setIssueNum(String issueNum) {
		this.issueNum = issueNum;
	}

}
