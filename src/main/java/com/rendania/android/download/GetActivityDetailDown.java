/*
 * Background thread that posts string parameters and copies ten string fields from the reply's
 * output object into a HashMap keyed by the same names. It sends the map to the handler as message
 * 1. Network, encoding and JSON failures send message 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityDetail;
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
 * 获取活动商品详情
 * 
 * */
public class GetActivityDetailDown extends Thread {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private static List<GetActivityDetail> list;

	public GetActivityDetailDown(Handler handler, String inter,List<String> parameters) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetActivityDetail>();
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
			// getString throws for any listed key that is missing, so a reply lacking one field
			// sends message 5 and no map.
			HashMap<String,String> map=new HashMap<String,String>();
			// getString also accepts numbers and other non-string values and returns their text
			// form, so numeric stock or price values arrive as strings.
			map.put("unit", output.getString("unit"));
			map.put("picture", output.getString("picture"));
			map.put("giftName", output.getString("giftName"));
			map.put("activityStock", output.getString("activityStock"));
			map.put("price", output.getString("price"));
			map.put("exchangeLimit", output.getString("exchangeLimit"));
			map.put("preferentialPrice", output.getString("preferentialPrice"));
			map.put("beginTime", output.getString("beginTime"));
			map.put("endTime", output.getString("endTime"));
			map.put("description", output.getString("description"));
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
			// Catches any other IOException from the post, after its more specific subclasses
			// above.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (JSONException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

}
