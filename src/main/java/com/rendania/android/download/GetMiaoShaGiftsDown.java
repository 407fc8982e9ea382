/*
 * Fetches the flash-sale gift list on a background thread. run() posts parameters to inter and
 * reads beginTime, endTime and issueNum once from output. It then builds one GetMiaoShaGifts per
 * giftList entry, copying those three shared values into each item next to the entry's own eight
 * fields. The list goes to the Handler as message 1, and a network or JSON exception sends message
 * 5 instead.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetMiaoShaGifts;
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
 * 抢购礼品接口
 * 
 */
public class GetMiaoShaGiftsDown extends Thread {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	/**
	 * This run's items, in a list of its own that goes to the handler.
	 */
	private List<GetMiaoShaGifts> list;

	public GetMiaoShaGiftsDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<GetMiaoShaGifts>();
	}

	@Override
	public void run() {
		
		// The catches below each send message 5 and print the trace. The network types come before
		// IOException because they are its subclasses.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			// A bare "1" reply is treated as failure and signals message 5.
			if (result.equals("1")) {
				handler.sendEmptyMessage(5);
			}
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			String giftListJson = obj.getString("giftList");
			// These come from output, not from the entries, so every item from one reply carries
			// the same begin time, end time and issue number. If any of them is missing, the reply
			// fails before any item is built.
			String beginTime = obj.getString("beginTime");
			String endTime = obj.getString("endTime");
			String issueNum = obj.getString("issueNum");
			JSONArray jsonArray = new JSONArray(giftListJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);

				// Example: with three entries where the third lacks exchangeLimit, two items are
				// built, then JSONException sends message 5 and those two are never delivered.
				String itemId = mObj.getString("itemId");
				String price = mObj.getString("price");
				String giftName = mObj.getString("giftName");
				String miaoShaPrice = mObj.getString("miaoShaPrice");
				String activityStock = mObj.getString("activityStock");
				String exchangeLimit = mObj.getString("exchangeLimit");
				String avatar = mObj.getString("avatar");
				String unit = mObj.getString("unit");

				GetMiaoShaGifts gt = new GetMiaoShaGifts();
				gt.setItemId(itemId);
				gt.setPrice(price);
				gt.setGiftName(giftName);
				gt.setBeginTime(beginTime);
				gt.setEndTime(endTime);
				gt.setUnit(unit);
				gt.setMiaoShaPrice(miaoShaPrice);
				gt.setActivityStock(activityStock);
				gt.setExchangeLimit(exchangeLimit);
				gt.setIssueNum(issueNum);
				gt.setAvatar(avatar);

				list.add(gt);
			}
			// Message 1 carries the whole list. An empty giftList gives an empty list.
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
