/*
 * Downloads the gifts of one category from the inter endpoint on a worker thread. Each giftList
 * element becomes a GetGiftByCategory carrying name, price, stock amount and avatar as strings.
 * output must be a nested JSON object, and giftList is read as text and then parsed as an array.
 * The filled list is sent to the handler as message 1.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetGiftByCategory;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSecondMenu extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private List<GetGiftByCategory> list;

	public GetSecondMenu(Handler handler, String inter,
			List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		// This list instance is the object the handler receives.
		list = new ArrayList<GetGiftByCategory>();
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject obj = new JSONObject(json);
			JSONObject obj1 = obj.getJSONObject("output");
			String giftList = obj1.getString("giftList");
			JSONArray array = new JSONArray(giftList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				// The reply key is name, stored through setName; unit and id are not read by this
				// download.
				String giftName = mObj.getString("name");
				String price = mObj.getString("price");
				// Numbers in the reply arrive as text, so a stock of 8 is stored as the string 8.
				String stockAmount = mObj.getString("stockAmount");
				String avatar = mObj.getString("avatar");
				GetGiftByCategory gt = new GetGiftByCategory();
				gt.setName(giftName);
				gt.setPrice(price);
				gt.setStockAmount(stockAmount);
				gt.setAvatar(avatar);
				list.add(gt);
			}
			// Failures reach the handler as message 5.
			handler.obtainMessage(1, list).sendToTarget();
		} catch (SocketTimeoutException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (IOException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (JSONException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

}
