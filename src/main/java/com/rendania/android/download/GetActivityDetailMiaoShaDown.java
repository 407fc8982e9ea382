/*
 * Fetches one activity's detail on a worker thread and hands it to a Handler. run posts parameters
 * to the address in inter through HttpUtil.PostDataByUrl, takes the "output" object of the JSON
 * reply and copies nine of its fields as strings into a HashMap, which is sent as message what=1
 * with the map as obj. A reply of exactly "1", and each caught network, encoding or JSON failure,
 * sends the empty message what=5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityDetailMiaoSha;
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

public class GetActivityDetailMiaoShaDown extends Thread {
	private Handler handler;
	private static List<GetActivityDetailMiaoSha> list;
	private List<String> parameters;
	private String inter;
	
	public GetActivityDetailMiaoShaDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetActivityDetailMiaoSha>();
	}
	
	
	@Override
	public void run() {
		try {
			// The POST blocks until the server replies or fails, so the caller must start() this
			// thread rather than call run() on the Handler's own thread.
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			if(json.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject obj = new JSONObject(json);
			JSONObject obj1 = obj.getJSONObject("output");

			// getString throws JSONException if any of these keys is missing, which jumps to the
			// catch before the send, so a partially filled map is never delivered.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("picture", obj1.getString("picture"));// 图片
			map.put("giftName", obj1.getString("giftName"));// 标题
			map.put("activityStock", obj1.getString("activityStock"));// 库存
			map.put("price", obj1.getString("price"));// 活动价格
			map.put("unit", obj1.getString("unit"));// 单位
			map.put("miaoShaPrice", obj1.getString("miaoShaPrice"));//秒杀价格
			map.put("beginTime", obj1.getString("beginTime"));//开始时间
			map.put("endTime", obj1.getString("endTime"));//结束时间
			map.put("description", obj1.getString("description"));//礼品介绍

			// obtainMessage fills what and obj on a pooled Message, and sendToTarget queues it so
			// the map is handled on the Handler's Looper thread.
			handler.obtainMessage(1, map).sendToTarget();
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException, UnknownHostException and UnsupportedEncodingException are
			// subclasses of IOException, so they must be caught before it for the code to compile;
			// every branch posts the same what=5.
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
