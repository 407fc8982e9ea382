/*
 * Downloads an auction gift list from the inter endpoint on a worker thread and sends the handler
 * a list of GetSubtractAuctionGifts. The values sessionId, beginTime, endTime and issueNum are
 * read once from output and copied into every item. Each item also holds its own id, name, start,
 * subtract and current prices, stock, unit and picture. The list is sent as message 1, and any
 * network, encoding or JSON failure sends message 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetSubtractAuctionGifts;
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

public class GetSubtractAuctionGiftsDown extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private List<GetSubtractAuctionGifts> list;

	public GetSubtractAuctionGiftsDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<GetSubtractAuctionGifts>();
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
			String giftList = obj1.getString("giftList");
			// These four are read before the array, so a reply that lacks any of them fails even
			// when giftList is present.
			String sessionId = obj1.getString("sessionId");
			String beginTime = obj1.getString("beginTime");
			String endTime = obj1.getString("endTime");
			String issueNum = obj1.getString("issueNum");
			JSONArray array = new JSONArray(giftList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				String itemId = mObj.getString("itemId");
				// The reply key giftName is stored through setName.
				String giftName = mObj.getString("giftName");
				String subtractPrice = mObj.getString("subtractPrice");
				String startPrice = mObj.getString("startPrice");
				String activityStock = mObj.getString("activityStock");
				String currentPrice = mObj.getString("currentPrice");
				String unit = mObj.getString("unit");
				String picture = mObj.getString("picture");
				GetSubtractAuctionGifts gt = new GetSubtractAuctionGifts();
				gt.setCurrentPrice(currentPrice);
				gt.setItemId(itemId);
				gt.setName(giftName);
				gt.setUnit(unit);
				gt.setSubtractPrice(subtractPrice);
				gt.setStartPrice(startPrice);
				gt.setActivityStock(activityStock);
				// All items from one reply share the same session, begin time, end time and issue
				// number.
				gt.setSessionId(sessionId);
				gt.setPicture(picture);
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
