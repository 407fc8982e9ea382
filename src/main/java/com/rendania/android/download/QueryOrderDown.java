/*
 * Runs on a background thread and delivers a list of orders to a Handler. A single post is made
 * through myPostaddCookies: "1" gives code 4, and "0" or any exception gives code 5. An output
 * sessionId other than the application's current session gives code 6. Otherwise code 0 carries an
 * ArrayList of MyOrder, one per element of output.orderList, each filled from that element's
 * fields and its ntaOrderDetails array.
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
 * Loads the current session's orders. Each order carries its gift lines as MyOrder.Gift items.
 */
public class QueryOrderDown extends ThreadCommon {
	private String sessionId;
	private Handler handler;
	private String inter;
	private List<String> parameters;

	public QueryOrderDown(Handler handler, String inter, List<String> parameters, String sessionId, MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}

	
	/** 'orderList'  多层, orderID[{}----{}]  ---》----》 [ { '' },{},{}] */
	@Override
	public void run() {
		try {
			String result = "";
			result = HttpUtil.myPostaddCookies(inter, parameters, sessionId);
			if (result.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject obj = new JSONObject(result);
				JSONObject obj1 = new JSONObject(obj.getString("output"));
				// The sessionId checked here is the one in the reply, compared with
				// myApplication.getSession(), not the sessionId field used for the request.
				if (obj1.getString("sessionId").equals(myApplication.getSession())) {
					String orderList = obj1.getString("orderList");
					ArrayList<MyOrder> list = new ArrayList<MyOrder>();
					// An empty orderList string skips parsing, so code 0 is sent with an empty
					// list.
					if (orderList.length() > 0) {
						JSONArray objs = new JSONArray(orderList);
						JSONObject jsonObject = null;
						for (int i = 0; i < objs.length(); i++) {
							// These locals are declared inside the loop, so each order starts from
							// empty values and a fresh gift list.
							String orderNumber = ""; 	// 订单号
							String orderTime = ""; 		// 下单时间
							String orderPrice = ""; 	// 订单价格
							String ntaOrderId = "";
							String status = "";
							String isActivity = "";
							ArrayList<MyOrder.Gift> giftList = new ArrayList<MyOrder.Gift>();
							jsonObject = objs.getJSONObject(i);
							// 添加数据
							MyOrder order = new MyOrder();
							orderPrice = jsonObject.getString("orderPrice");
							// The reply's createTime is stored unchanged as the order time; no
							// date formatting is applied here.
							orderTime = jsonObject.getString("createTime");
							ntaOrderId = jsonObject.getString("ntaOrderId");
							orderNumber = jsonObject.getString("orderNumber");
							status = jsonObject.getString("status");
							isActivity = jsonObject.getString("isActivity");
							order.setOrderPrice(orderPrice);
							order.setCreateTime(orderTime);
							order.setNtaOrderId(ntaOrderId);
							order.setOrderNumber(orderNumber);
							order.setStatus(status);
							order.setIsActivity(isActivity);
							// ntaOrderDetails is held as a JSON string and parsed again. An empty
							// array leaves the order with an empty gift list, while a missing key
							// throws and ends the whole load as code 5.
							JSONArray array = new JSONArray(jsonObject.getString("ntaOrderDetails"));
							for (int j = 0; j < array.length(); j++) {
								// Gift is an inner class, so each item is created through its own
								// order object.
								MyOrder.Gift gift  = order.new Gift();
								// getJSONObject(j) is called once per field, and each call returns
								// the same element.
								gift.setGiftName(array.getJSONObject(j).getString("giftName"));
								gift.setPrice(array.getJSONObject(j).getString("price"));
								gift.setAmount(array.getJSONObject(j).getString("amount"));
								gift.setAvatar(array.getJSONObject(j).getString("avatar"));
								giftList.add(gift);
							}
							order.setGiftList(giftList);
							
							list.add(order);
						}
					}
					handler.obtainMessage(0, list).sendToTarget();
				} else {
					handler.sendEmptyMessage(6);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
