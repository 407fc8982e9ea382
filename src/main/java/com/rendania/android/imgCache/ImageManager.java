package com.rendania.android.imgCache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * 图片的内存缓存（以图片地址为键），以及图片未下载时显示的默认图片。
 */
public class ImageManager {

	/** 默认图片 */
	public static Bitmap defaultImage;

	/** 已下载的图片，BaseActivity 每次跳转时换成新的空表 */
	public HashMap<String, Bitmap> imgCache = new HashMap<String, Bitmap>();
}
