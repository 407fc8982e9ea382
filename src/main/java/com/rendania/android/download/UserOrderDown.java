/*
 * Runs on a ThreadCommon worker and posts the order query with the stored session id, sending the
 * request up to three times while the reply is "1" or "0". A JSON reply is parsed in two stages:
 * the output string is parsed again, and its sessionId is compared with the application's current
 * session. Each order in orderList becomes a MyOrder carrying its own gift list, and the finished
 * list is handed to the handler. Every failure, whether a parse error or a missing key, ends in
 * one handler message, so the caller learns the outcome only from the message code.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.MyOrder;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's orders and reports to the handler: 4 or 5 for the plain replies, 6 on a
 * session mismatch, otherwise 0 with a list of MyOrder.
 */
public class UserOrderDown extends ThreadCommon {
	/**
	 * Every outcome is delivered through this handler, so the results are processed on the
	 * handler's thread, not on this worker.
	 */
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UserOrderDown(Handler handler, String inter, List<String> parameters,
			String sessionId, MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		// This must be set before run starts, because run reads the inherited myApplication field
		// during the session check.
		setApplication(myApplication);
	}

	public void run() {
		String result = "";
		try {
			// up to two retries when the request fails
			result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,
					sessionId);
			// A reply of "1" or "0" triggers an identical request. For example, the replies "0",
			// "0" and then a JSON body mean the third reply is the one that gets parsed.
			if (result.equals("1") || result.equals("0")) {
				result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,
						sessionId);
			}
			if (result.equals("1") || result.equals("0")) {
				result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,
						sessionId);
			}

			// After the third attempt a remaining "1" or "0" is reported as it stands.
			if (result.equals("1")) {
				// Returning here keeps a plain "1" from reaching the JSON parser below.
				handler.sendEmptyMessage(4);
				return;
			}
			if (result.equals("0")) {
				handler.sendEmptyMessage(5);
				return;
			}

			JSONObject jsonObject = new JSONObject(result);
			// The output value is read as a string and parsed again. If it or any later key is
			// missing, a JSONException is thrown and the catch block reports 5.
			JSONObject output = new JSONObject(jsonObject.getString("output"));
			String returnedSessionId = output.getString("sessionId");
			// If the returned sessionId differs from the application's session, no orders are
			// delivered.
			if (!returnedSessionId.equals(myApplication.getSession())) {
				handler.sendEmptyMessage(6);
				return;
			}
			// Like output, orderList is read as text and parsed into an array only when it is
			// non-empty.
			String orderList = output.getString("orderList");
			ArrayList<MyOrder> orders = new ArrayList<MyOrder>();
			// An empty orderList string yields an empty list, still sent with what 0.
			if (orderList.length() > 0) {
				JSONArray jsonArray = new JSONArray(orderList);
				for (int i = 0; i < jsonArray.length(); i++) {
					// A new gift list for each order, so orders never share items.
					ArrayList<MyOrder.Gift> giftList = new ArrayList<MyOrder.Gift>();
					// The outer response object is no longer needed, so this variable is reused
					// for the current order.
					jsonObject = jsonArray.getJSONObject(i);
					MyOrder order = new MyOrder();
					// Every order key is read with getString, so a single missing field aborts the
					// whole fetch with no partial list delivered.
					order.setOrderPrice(jsonObject.getString("orderPrice"));
					order.setCreateTime(jsonObject.getString("createTime"));
					order.setNtaOrderId(jsonObject.getString("ntaOrderId"));
					order.setOrderNumber(jsonObject.getString("orderNumber"));
					order.setStatus(jsonObject.getString("status"));
					order.setIsActivity(jsonObject.getString("isActivity"));

					// An empty ntaOrderDetails array leaves the order with an empty, non-null gift
					// list.
					JSONArray jsonArr = new JSONArray(jsonObject
							.getString("ntaOrderDetails"));
					for (int j = 0; j < jsonArr.length(); j++) {
						// Gift is an inner class, so each gift is created from its enclosing order.
						MyOrder.Gift gift = order.new Gift();
						// getJSONObject(j) is called again for each field, but each call returns
						// the same detail object.
						gift.setGiftName(jsonArr.getJSONObject(j).getString(
								"giftName"));
						gift.setPrice(jsonArr.getJSONObject(j).getString("price"));
						gift.setAmount(jsonArr.getJSONObject(j).getString("amount"));
						gift.setAvatar(jsonArr.getJSONObject(j).getString("avatar"));
						giftList.add(gift);
					}
					order.setGiftList(giftList);
					orders.add(order);
				}
			}
			// The list is sent even when empty; only exceptions report 5.
			handler.obtainMessage(0, orders).sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			// The handler has already been notified before the trace is printed, so the printing
			// does not delay the reply.
			e.printStackTrace();
		}
	}
}
