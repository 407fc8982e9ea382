/*
 * Fetches online-lottery gifts on a background thread. run() posts parameters to inter and reads
 * beginTime, endTime and issueNum once from output. It builds one GetOnlineLotteryGifts per
 * giftList entry, copying the three shared values into each item with that entry's six fields. The
 * list goes to the Handler as message 1, and a network or JSON exception sends message 5 instead.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetOnlineLotteryGifts;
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
 * 在线抽奖接口
 * 
 */
public class GetOnlineLotteryGiftsDown extends Thread{
	
	private Handler handler;
	private String inter;
	private List<String> parameters;
	/**
	 * This run's items, in a list of its own that goes to the handler.
	 */
	private List<GetOnlineLotteryGifts> list;

	public GetOnlineLotteryGiftsDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<GetOnlineLotteryGifts>();
	}

	@Override
	public void run() {
		// Every catch below sends message 5 and prints the trace. The network types are listed
		// before IOException because they are its subclasses.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			// A bare "1" reply is treated as failure and signals message 5.
			if (result.equals("1")) {
				handler.sendEmptyMessage(5);
			}
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			String giftListJson = obj.getString("giftList");
			
			// Taken from output rather than from each entry, so all items of one reply share these
			// three values. Any of them missing fails the reply before the loop.
			String beginTime = obj.getString("beginTime");
			String endTime = obj.getString("endTime");
			String issueNum = obj.getString("issueNum");
			
			JSONArray jsonArray = new JSONArray(giftListJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);
				
				
				// Each entry needs all six keys. Example: if the second of four entries lacks
				// picture, one item is built, then message 5 is sent and no list is delivered.
				String itemId = mObj.getString("itemId");
				String giftName = mObj.getString("giftName");
				String activityStock = mObj.getString("activityStock");
				String participantsNo = mObj.getString("participantsNo");
				String activityPrice = mObj.getString("activityPrice");
				String picture = mObj.getString("picture");

				GetOnlineLotteryGifts gt = new GetOnlineLotteryGifts();
				gt.setItemId(itemId);
				gt.setGiftName(giftName);
				gt.setPicture(picture);
				gt.setActivityPrice(activityPrice);
				gt.setActivityStock(activityStock);
				gt.setParticipantsNo(participantsNo);
				gt.setBeginTime(beginTime);
				gt.setEndTime(endTime);
				gt.setIssueNum(issueNum);
				
				list.add(gt);
			}
			// Reached only when every entry parsed. An empty giftList sends message 1 with an
			// empty list.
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
