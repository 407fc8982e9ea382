/*
 * Fetches one gift's details on a worker thread. They are sent to the handler as message 1 in a
 * HashMap keyed by the reply's field names: category, avatar, gift name, stock, price, unit,
 * brand, description and session id. Each of those keys must exist in output. Any exception,
 * including one for a missing key, sends message 5.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.text.Html;

import com.rendania.android.entity.GiftDetail;
import com.rendania.android.helper.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GiftDetailDown extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private static List<GiftDetail> list;

	public GiftDetailDown(Handler handler, String inter, List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<GiftDetail>();
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			if (json.equals("1")) {
				handler.sendEmptyMessage(5);
			}
			JSONObject obj = new JSONObject(json);
			JSONObject obj1 = obj.getJSONObject("output");

			obj1.getString("categoryName");
			HashMap<String, String> map = new HashMap<String, String>();
			// 解析礼品名称中的HTML实体
			String giftName = Html.fromHtml(obj1.getString("giftName"))
					.toString();
			map.put("categoryName", obj1.getString("categoryName"));
			map.put("avatar", obj1.getString("avatar"));
			map.put("giftName", giftName);
			map.put("stock", obj1.getString("stock"));
			map.put("price", obj1.getString("price"));
			map.put("unit", obj1.getString("unit"));
			map.put("brand", obj1.getString("brand"));
			map.put("description", obj1.getString("description"));
			map.put("sessionId", obj1.getString("sessionId"));
			// All values stay strings, so the handler reads price and stock as text.
			handler.obtainMessage(1, map).sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

}
