/*
 * Downloads recommended gifts from the inter endpoint on a background thread. Each giftList
 * element becomes a GetRecommendGifts holding name, price, stock amount, unit, id and avatar, all
 * kept as strings. The reply's output must be a nested JSON object. giftList may be an array or a
 * string holding one, since getString returns either as text that is then parsed. The finished
 * list goes to the handler as message 1.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetRecommendGifts;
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

public class GetRecommendGiftsDown extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private List<GetRecommendGifts> list;

	public GetRecommendGiftsDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		// Filled by run and sent as the message object, so the handler gets this same list.
		list = new ArrayList<GetRecommendGifts>();
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject obj = new JSONObject(json);

			// Unlike a getString read, getJSONObject rejects an output that is only a string
			// holding JSON.
			JSONObject obj1 = obj.getJSONObject("output");
			String giftList = obj1.getString("giftList");
			JSONArray array = new JSONArray(giftList);
			// Every item must carry all six fields. If one is missing, a JSONException is thrown
			// and message 5 is sent instead of the list.
			for (int i = 0; i < array.length(); i++) {

				JSONObject mObj = array.getJSONObject(i);
				String name = mObj.getString("name");
				// getString converts numbers to text, so a price of 12.5 in the reply is stored as
				// the string 12.5.
				String price = mObj.getString("price");
				String stockAmount = mObj.getString("stockAmount");
				String unit = mObj.getString("unit");
				String id = mObj.getString("id");
				String avatar = mObj.getString("avatar");
				GetRecommendGifts gt = new GetRecommendGifts();
				gt.setName(name);
				gt.setPrice(price);
				gt.setStockAmount(stockAmount);
				gt.setUnit(unit);
				gt.setId(id);
				gt.setAvatar(avatar);
				list.add(gt);
			}
			// On any caught failure the handler receives message 5.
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
