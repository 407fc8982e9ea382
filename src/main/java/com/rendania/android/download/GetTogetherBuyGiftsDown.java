/*
 * Downloads a group-buy gift list from the inter endpoint on a worker thread and sends the handler
 * a list of GetTogetherBuyGifts. beginTime, endTime and issueNum come from output and are copied
 * into every item. Each element supplies its own id, name, current and regular price, stock,
 * participant count, picture and unit. The list is sent as message 1, and network, encoding or
 * JSON failures send message 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetTogetherBuyGifts;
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

public class GetTogetherBuyGiftsDown extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private List<GetTogetherBuyGifts> list;

	public GetTogetherBuyGiftsDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<GetTogetherBuyGifts>();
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
			// Prints the whole output object to standard output on every request.
			System.out.println("json content is:" + obj1);
			String giftList = obj1.getString("giftList");
			// These are read before giftList is parsed, so a reply missing any of them fails
			// before any item is built.
			String beginTime = obj1.getString("beginTime");
			String endTime = obj1.getString("endTime");
			String issueNum = obj1.getString("issueNum");
			JSONArray array = new JSONArray(giftList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				String itemId = mObj.getString("itemId");
				String giftName = mObj.getString("giftName");
				String currentPrice = mObj.getString("currentPrice");
				String price = mObj.getString("price");
				String activityStock = mObj.getString("activityStock");
				// participantsNo is kept as text like every other field.
				String participantsNo = mObj.getString("participantsNo");
				String picture = mObj.getString("picture");
				String unit = mObj.getString("unit");
				GetTogetherBuyGifts gt = new GetTogetherBuyGifts();
				gt.setItemId(itemId);
				gt.setName(giftName);
				gt.setCurrentPrice(currentPrice);
				gt.setPrice(price);
				// The reply names differ from the setters: activityStock is stored as the stock
				// amount and picture as the avatar, so readers of these objects find the values
				// under those names.
				gt.setStockAmount(activityStock);
				gt.setParticipantsNo(participantsNo);
				gt.setAvatar(picture);
				gt.setUnit(unit);
				gt.setBeginTime(beginTime);
				gt.setEndTime(endTime);
				gt.setIssueNum(issueNum);
				list.add(gt);
			}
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
