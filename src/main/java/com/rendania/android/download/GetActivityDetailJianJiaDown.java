/*
 * Background thread that posts string parameters and turns the reply's output object into a list
 * of GetActivityDetailJianJia entries for the handler. Shared activity fields are read once. When
 * subtractMembers holds members, each member becomes one entry carrying those fields plus its
 * name, price and time, sent as message 1. When subtractMembers is the text [], a single entry
 * without member fields is sent as message 3. Network, encoding and JSON failures send message 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityDetailJianJia;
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
 * 获取活动商品详情-- 砍价
 * 
 * */
public class GetActivityDetailJianJiaDown extends Thread {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	/**
	 * Static: each constructor call replaces it with a new empty list that all instances then
	 * share, and run appends to the current one.
	 */
	private static List<GetActivityDetailJianJia> list;

	public GetActivityDetailJianJiaDown(Handler handler, String inter,List<String> parameters) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetActivityDetailJianJia>();
	}

	@Override
	public void run() {
		String data;
		try {
			data = HttpUtil.PostDataByUrl(inter, parameters);
			if(data.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject jsonObject = new JSONObject(data);
			JSONObject output=jsonObject.getJSONObject("output");
			
			// All twelve fields are read before branching, so a reply missing any of them fails
			// with message 5 even when it has members.
			String beginTime = output.getString("beginTime");
			String endTime = output.getString("endTime");
			String picture = output.getString("picture");
			String giftName = output.getString("giftName");
			String price = output.getString("price");
			String unit = output.getString("unit");
			String activityStock = output.getString("activityStock");
			String description = output.getString("description");
			String startPrice = output.getString("startPrice");
			String subtractPrice = output.getString("subtractPrice");
			String currentPrice = output.getString("currentPrice");
			String timeInterval = output.getString("timeInterval");
			
			
			// The test compares text: an empty JSON array prints as [], so only that takes the
			// else branch. An array of two members goes to the loop and yields two entries sent
			// with what 1.
			if (!output.getString("subtractMembers").equals("[]")) {
				String subtractMembers = output.getString("subtractMembers");
				// subtractMembers is read as text and reparsed, so it may come as a JSON array or
				// as a string holding one.
				JSONArray jsonArray = new JSONArray(subtractMembers);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element must be an object with memberName, auctionPrice and createTime,
					// or JSONException stops the loop and sends message 5 instead of message 1.
					JSONObject json = jsonArray.getJSONObject(i);
					String memberName = json.getString("memberName");
					String auctionPrice = json.getString("auctionPrice");
					String createTime = json.getString("createTime");
					
					// A fresh object per member keeps the entries separate, and the shared
					// activity fields are copied into every one.
					GetActivityDetailJianJia getActivityDetailJianJia=new GetActivityDetailJianJia();
					
					getActivityDetailJianJia.setBeginTime(beginTime);
					getActivityDetailJianJia.setEndTime(endTime);
					getActivityDetailJianJia.setPicture(picture);
					getActivityDetailJianJia.setGiftName(giftName);
					getActivityDetailJianJia.setPrice(price);
					getActivityDetailJianJia.setTimeInterval(timeInterval);
					getActivityDetailJianJia.setDescription(description);
					getActivityDetailJianJia.setStartPrice(startPrice);
					getActivityDetailJianJia.setSubtractPrice(subtractPrice);
					getActivityDetailJianJia.setCurrentPrice(currentPrice);
					getActivityDetailJianJia.setActivityStock(activityStock);
					getActivityDetailJianJia.setMemberName(memberName);
					getActivityDetailJianJia.setAuctionPrice(auctionPrice);
					getActivityDetailJianJia.setCreateTime(createTime);
					getActivityDetailJianJia.setUnit(unit);
					
					list.add(getActivityDetailJianJia);
				}
				handler.obtainMessage(1, list).sendToTarget();
			} else {
				// Without members, the single entry leaves memberName, auctionPrice and createTime
				// unset, and message 3 lets the handler tell this case apart.
				GetActivityDetailJianJia getActivityDetailJianJia=new GetActivityDetailJianJia();
				
				getActivityDetailJianJia.setBeginTime(beginTime);
				getActivityDetailJianJia.setEndTime(endTime);
				getActivityDetailJianJia.setPicture(picture);
				getActivityDetailJianJia.setGiftName(giftName);
				getActivityDetailJianJia.setPrice(price);
				getActivityDetailJianJia.setTimeInterval(timeInterval);
				getActivityDetailJianJia.setDescription(description);
				getActivityDetailJianJia.setStartPrice(startPrice);
				getActivityDetailJianJia.setSubtractPrice(subtractPrice);
				getActivityDetailJianJia.setCurrentPrice(currentPrice);
				getActivityDetailJianJia.setActivityStock(activityStock);
				getActivityDetailJianJia.setUnit(unit);
				
				list.add(getActivityDetailJianJia);
				handler.obtainMessage(3, list).sendToTarget();
			}
			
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
