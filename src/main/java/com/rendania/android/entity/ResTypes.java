/*
 * A restaurant type name, which can only be read through its getter.
 */
package com.rendania.android.entity;

/**
 * 餐厅类型
 * */
public class ResTypes {

	private String resTypeName;

	public String getResTypeName() {
		return resTypeName;
	}

}
