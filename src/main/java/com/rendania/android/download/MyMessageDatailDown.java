/*
 * Posts a request for a single message on a background thread and reads id, title, content and
 * sendTime from the nested output.message JSON string. Failures of the network call or of JSON
 * parsing are caught by type and only printed, so the caller gets no message for them. formatDate
 * converts a "yyyy-MM-dd hh:mm:ss" stamp to a "yyyy年MM月dd日" date.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.MyMessageDatail;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类 描 述：收件箱
 *
 */
public class MyMessageDatailDown extends Thread {
	
	private Handler handler;
	private String inter;
	private List<String> parameters;
	// data save list
	private static List<MyMessageDatail> list;

	public MyMessageDatailDown(Handler handler,String inter,List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<MyMessageDatail>();
	}

	@Override
	public void run() {
		try {
			// 联网
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject obj = new JSONObject(result);
			JSONObject obj1 = obj.getJSONObject("output");
			String message = obj1.getString("message");
			// message arrives as a string that holds JSON, so it is parsed a second time rather
			// than read with getJSONObject.
			JSONObject mObj = new JSONObject(message);
			String id = mObj.getString("id");
			String title = mObj.getString("title");
			String content = mObj.getString("content");
			String sendTime = mObj.getString("sendTime");
			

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

	/**
	 * 转换时间
	 * 
	 * @param date
	 *            2011-06-12 22:00:12
	 * @return 2011年06月12日
	 * 
	 * */
	private String formatDate(String date) {
		String result = "";
		// A fresh SimpleDateFormat is built on each call, so no formatter state is shared across
		// threads; that class is not thread-safe.
		SimpleDateFormat msdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		try {
			Date mdate = msdf.parse(date);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			result = sdf.format(mdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
