/*
 * Describes a gift category by its id, name and image reference. All three are null until set.
 */
package com.rendania.android.entity;

/**
 * 礼品分类
 * */
public class GetGiftCategorys {

	private String categoryId;
	private String categoryName;
	/**
	 * image is stored as received, and nothing here loads or checks it.
	 */
	private String image;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
