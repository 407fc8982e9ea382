/*
 * A job position held as an id and a name. Both are strings that are set and read unchanged, with
 * no checks on either.
 */
package com.rendania.android.entity;

/**
 * 职位
 * */
public class Position {

	private String positionId;
	private String positionName;

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

}
