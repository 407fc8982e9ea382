/*
 * Fetches prize data with a GET request, parses it into a map from integer key to Prize, and posts
 * that map to the Handler as message 0. If parsing throws, the map stays empty, so the receiver
 * gets an empty map rather than an error code.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.Prize;
import com.rendania.android.helper.GetTurntable_XML;
import com.rendania.android.helper.HttpUtil;

import java.util.HashMap;

public class TurntableDown extends Thread {
	private Handler handler;
	private String inter;

	public TurntableDown(Handler handler, String inter) {
		this.handler = handler;
		this.inter = inter;
	}

	public void run() {
		HashMap<Integer, Prize> map = new HashMap<Integer, Prize>();
		String xml = HttpUtil.HttpGet(inter);
		try {
			map.putAll(GetTurntable_XML.parsePrizes(xml));
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.obtainMessage(0, map).sendToTarget();
	}
}
