/*
 * Fetches an activity's rule text on a worker thread. run posts parameters to inter, reads
 * activityRule from the reply's "output" object and sends that string to the Handler as what=1. A
 * reply of exactly "1", or any caught network, encoding or JSON failure, sends what=5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityRuleGroup;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityRuleGroupDown extends Thread {
	private Handler handler;
	private static List<GetActivityRuleGroup> list;
	private List<String> parameters;
	private String inter;
	
	public GetActivityRuleGroupDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetActivityRuleGroup>();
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

			// getString turns a non-string value into its text form, so the receiver gets a String
			// in obj; a missing key throws and sends what=5 instead.
			String activityRule = obj1.getString("activityRule");//规则
			
			handler.obtainMessage(1, activityRule).sendToTarget();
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
