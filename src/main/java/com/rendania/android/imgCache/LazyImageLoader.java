/*
 * Loads images asynchronously. A cached bitmap is returned at once. Otherwise the URL is queued on
 * a pool of three threads, and the waiting callbacks are called back on the main thread once the
 * download ends.
 */
package com.rendania.android.imgCache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.rendania.android.helper.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片的异步加载：先查内存缓存，没有就在后台下载，下载完成后在主线程回调。
 * get 只在主线程调用。
 */
public class LazyImageLoader {

	public ImageManager imgManger = new ImageManager();

	private ExecutorService pool = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());
	// 正在下载的地址和等待它的回调
	private HashMap<String, List<ImageLoaderCallback>> loading = new HashMap<String, List<ImageLoaderCallback>>();

	public LazyImageLoader() {
		ImageManager.defaultImage = MyApplication.defaultImage;
	}

	/**
	 * 返回缓存中的图片；不在缓存中时开始下载，先返回默认图片。不会返回 null。
	 * 下载结束后在主线程调用 callback（下载失败时图片为 null）。
	 */
	public Bitmap get(String url, ImageLoaderCallback callback) {
		if (url == null || url.length() == 0) {
			return ImageManager.defaultImage;
		}
		Bitmap bitmap = imgManger.imgCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// A second request for a URL that is already downloading only adds its callback, so each
		// URL is fetched once however many views ask for it.
		List<ImageLoaderCallback> callbacks = loading.get(url);
		if (callbacks == null) {
			callbacks = new ArrayList<ImageLoaderCallback>();
			loading.put(url, callbacks);
			download(url);
		}
		callbacks.add(callback);
		return ImageManager.defaultImage;
	}

	private void download(final String url) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = HttpUtil.loadRemoteImage(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A failed download is not cached, so the next get for that URL starts a
						// new attempt.
						if (bitmap != null) {
							imgManger.imgCache.put(url, bitmap);
						}
						// Removing the entry both ends the pending state and returns the waiting
						// callbacks. A get made from inside a callback therefore starts fresh
						// instead of joining the finished download.
						for (ImageLoaderCallback callback : loading.remove(url)) {
							callback.refresh(url, bitmap);
						}
					}
				});
			}
		});
	}
}
