/*
 * Searches gifts on a background thread with a plain post, with no session id and no session
 * check. Each element of output.giftList becomes a SearchGift in the instance's list, which is
 * sent as code 0. Every failure, from the network call, JSON parsing or anything else, sends code
 * 5 instead.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.SearchGift;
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

/**
 * @类 描 述：搜索礼品
 *
 */
public class SearchGiftDown extends Thread {
	
	private Handler handler;
	private String inter;
	private List<String> parameters;
	// data save list
	private List<SearchGift> list;

	public SearchGiftDown(Handler handler,String inter,List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<SearchGift>();
	}

	@Override
	public void run() {
		try {
			// 联网
			String result = HttpUtil.myPost(inter, parameters);
			JSONObject obj = new JSONObject(result);
			JSONObject obj1 = obj.getJSONObject("output");
			String giftList = obj1.getString("giftList");
			// Every entry must carry all six keys. One missing key stops the loop, and message 5
			// is sent instead of the list.
			JSONArray array = new JSONArray(giftList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				String name = mObj.getString("name");
				String price = mObj.getString("price");
				String stockAmount = mObj.getString("stockAmount");
				String unit = mObj.getString("unit");
				String id = mObj.getString("id");
				String avatar = mObj.getString("avatar");
				// return data
				SearchGift gt = new SearchGift();
				gt.setName(name);
				gt.setPrice(price);
				gt.setStockAmount(stockAmount);
				gt.setUnit(unit);
				gt.setId(id);
				gt.setAvatar(avatar);
				list.add(gt);
			}
			handler.obtainMessage(0, list).sendToTarget();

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
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
	
}
