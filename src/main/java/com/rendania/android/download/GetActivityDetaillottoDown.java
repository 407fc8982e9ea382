/*
 * Fetches one activity's detail on a worker thread. run posts parameters to inter, copies six
 * string fields of the reply's "output" object into a HashMap and sends the map to the Handler as
 * what=1. A reply of exactly "1", or any caught network, encoding or JSON failure, sends what=5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityDetaillotto;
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

public class GetActivityDetaillottoDown extends Thread {
	private Handler handler;
	private static List<GetActivityDetaillotto> list;
	private List<String> parameters;
	private String inter;
	
	public GetActivityDetaillottoDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetActivityDetaillotto>();
	}
	
	
	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			if(json.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject obj = new JSONObject(json);
			JSONObject obj1 = obj.getJSONObject("output");

			// The keys match the JSON names, so the receiver reads the map with the same strings;
			// a missing key aborts before the map is sent.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("picture", obj1.getString("picture"));// 图片
			map.put("giftName", obj1.getString("giftName"));// 标题
			map.put("activityStock", obj1.getString("activityStock"));// 库存
			map.put("activityPrice", obj1.getString("activityPrice"));// 活动价格
			map.put("participantsNo", obj1.getString("participantsNo"));//参与人数
			map.put("description", obj1.getString("description"));//礼品介绍

			handler.obtainMessage(1, map).sendToTarget();
		} catch (SocketTimeoutException e) {
			// All five branches post the same empty what=5, and the printed stack trace is the
			// only record of which one fired.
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
