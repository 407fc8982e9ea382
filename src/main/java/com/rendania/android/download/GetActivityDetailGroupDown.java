/*
 * Background thread that posts string parameters and copies named string fields of the reply's
 * output object into a HashMap. It sends the map to the handler as message 1. Network, encoding
 * and JSON failures send message 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityDetailGroup;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取活动商品详情-- 拼团
 * 
 * */
public class GetActivityDetailGroupDown extends Thread {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private static List<GetActivityDetailGroup> list;

	public GetActivityDetailGroupDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetActivityDetailGroup>();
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
			// Keys in the map are the JSON names, so the handler reads values with the same
			// strings, such as participantsNo and currentPrice.
			HashMap<String,String> map=new HashMap<String,String>();
			// Each getString throws if its key is absent, so one missing field sends message 5 and
			// no map is delivered.
			map.put("picture", output.getString("picture"));
			map.put("giftName", output.getString("giftName"));
			map.put("activityStock", output.getString("activityStock"));
			map.put("price", output.getString("price"));
			map.put("participantsNo", output.getString("participantsNo"));
			map.put("currentPrice", output.getString("currentPrice"));
			map.put("beginTime", output.getString("beginTime"));
			map.put("activityStock", output.getString("activityStock"));
			map.put("endTime", output.getString("endTime"));
			map.put("unit", output.getString("unit"));
			map.put("description", output.getString("description"));
			// Message 1 carries the HashMap as obj, and the handler must cast it back to a map of
			// strings.
			handler.obtainMessage(1, map).sendToTarget();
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
			// Covers I/O failures other than the timeout, unknown-host and encoding subclasses
			// caught above.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (JSONException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

}
