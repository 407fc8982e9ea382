/*
 * A province with its id, its name and a list of its cities.
 */
package com.rendania.android.entity;

import java.util.ArrayList;

/**
 * 省份及其城市
 * */
public class Provinces {

	private String provinceId;
	private String provinceName;
	/**
	 * Starts as an empty list, so getCityList returns null only if setCityList was given null.
	 * setCityList keeps the list passed in rather than copying it.
	 */
	private ArrayList<City> cityList = new ArrayList<City>();

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public ArrayList<City> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<City> cityList) {
		this.cityList = cityList;
	}

}
