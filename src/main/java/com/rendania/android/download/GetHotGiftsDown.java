/*
 * Loads the hot-gift list off the UI thread. run() posts parameters to the address in inter and
 * turns each entry of output.giftList into a GetHotGifts holding name, price, stock, unit, id and
 * avatar. The finished list goes to the Handler as message 1. A network or JSON exception ends the
 * run with message 5 instead.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetHotGifts;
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
 * 热门礼品查询接口
 * 
 */
public class GetHotGiftsDown extends Thread {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	/**
	 * Each download fills its own list.
	 */
	private List<GetHotGifts> list;

	public GetHotGiftsDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<GetHotGifts>();
	}

	@Override
	public void run() {
		// SocketTimeoutException, UnknownHostException and UnsupportedEncodingException are
		// subclasses of IOException, so they must be caught before it. Every branch does the same
		// thing: it sends message 5 and prints the trace.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			// giftList is read as text and parsed back into a JSONArray on the next line. A
			// missing output or giftList key throws JSONException before any item is built.
			String giftListJson = obj.getString("giftList");
			JSONArray jsonArray = new JSONArray(giftListJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);
				// Each item needs all six keys. If one is missing, the whole loop stops and
				// message 5 is sent instead of the list.
				String name = mObj.getString("name");
				String price = mObj.getString("price");
				String stockAmount = mObj.getString("stockAmount");
				String unit = mObj.getString("unit");
				String id = mObj.getString("id");
				String avatar = mObj.getString("avatar");

				GetHotGifts gt = new GetHotGifts();
				gt.setName(name);
				gt.setPrice(price);
				gt.setStockAmount(stockAmount);
				gt.setUnit(unit);
				gt.setId(id);
				gt.setAvatar(avatar);

				list.add(gt);
			}
			// Reached only when the loop finishes, so the handler never gets a partly filled list.
			// An empty giftList still sends message 1 with an empty list.
			handler.obtainMessage(1, list)
					.sendToTarget();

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
