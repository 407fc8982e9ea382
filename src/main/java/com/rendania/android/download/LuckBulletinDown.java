/*
 * Downloads bulletin entries from the inter endpoint on a worker thread and sends the handler a
 * list of LuckBulletin objects as message 1. Each element of bulletinList supplies title, content,
 * id and createTime. createTime is reduced to its date part by formatDate before it is stored.
 * output must be a nested JSON object, while bulletinList is read as text and then parsed as an
 * array.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.LuckBulletin;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckBulletinDown extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private List<LuckBulletin> list;

	public LuckBulletinDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<LuckBulletin>();
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);

			JSONObject obj = new JSONObject(json);
			JSONObject obj1 = obj.getJSONObject("output");
			String LuckBulletinList = obj1.getString("bulletinList");
			JSONArray array = new JSONArray(LuckBulletinList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				String title = mObj.getString("title");
				String content = mObj.getString("content");
				String createTime = mObj.getString("createTime");
				// A createTime that cannot be parsed is stored as an empty string rather than as
				// the original text.
				String newcreateTime = formatDate(createTime);
				String id = mObj.getString("id");
				LuckBulletin gt = new LuckBulletin();
				gt.setTitle(title);
				gt.setContent(content);
				gt.setCreateTime(newcreateTime);
				gt.setId(id);
				list.add(gt);
			}
			handler.obtainMessage(1, list).sendToTarget();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 对消息发送时间格式化
	private String formatDate(String date) {
		// Stays empty when parsing fails, so the caller gets an empty string instead of an
		// exception.
		String result = "";
		// The input must begin with a hyphenated date, a space and a colon-separated time. The
		// time is parsed and then discarded, because only the date fields are written out.
		SimpleDateFormat msdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		try {
			Date mdate = msdf.parse(date);
			// The output is a four-digit year, a two-digit month and a two-digit day joined by
			// hyphens.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			result = sdf.format(mdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
