/*
 * A background thread posts the parameters with a session id to the given interface and reports
 * the outcome to a Handler. A response of "1" sends what=4, "0" sends what=5, and any other
 * response is parsed as JSON whose output.resultCode string is sent as what=2.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.AddToFavorite;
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

public class AddToFavoriteDown extends Thread {
	private String inter; // 接口名
	private Handler handler;
	private List<String> parameters; // 接口所需要的请求参数
	private String sessionId;
	private static List<AddToFavorite> list;

	public AddToFavoriteDown(Handler handler, String inter,
			List<String> parameters, String sessionId) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		list = new ArrayList<AddToFavorite>();
	}

	public void run() {
		try {
			String json = null;
			json = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,
					sessionId);
			// The two literal responses are checked before parsing, since neither is a JSON object
			// that new JSONObject could read.
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
				return;
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
				return;
			} else {
				String resultCode = null;
				JSONObject obj = new JSONObject(json);
				JSONObject obj2 = obj.getJSONObject("output");
				resultCode = obj2.getString("resultCode");
				handler.obtainMessage(2, resultCode).sendToTarget();
			}

		} catch (SocketTimeoutException e) {
			// The caught exceptions are only printed, so in those cases the handler receives no
			// message at all.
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
	 * Parses a "yyyy-MM-dd hh:mm:ss" string and rewrites it as year, month and day followed by 年,
	 * 月 and 日. If parsing fails, the result stays empty.
	 */
	private String formatDate(String date) {
		String result = "";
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
