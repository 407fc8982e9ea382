/*
 * Posts one box-use request with the session id and turns the reply into a Handler code. It checks
 * that the reply's session id matches the application's before looking at the result. Bare "1" and
 * "0" become 4 and 5, as in the sibling loaders, and any exception also becomes 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * Sends one box-use request; success is reported as what 2 with no payload, a refusal as what 4.
 */
public class UseOneBoxDown extends ThreadCommon {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;
	
	public UseOneBoxDown(Handler handler, String inter, List<String> parameters,
			String sessionId,MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}
	
	public void run() {
		
		try {
			
			String json = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,sessionId);
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject outputObject = new JSONObject(jsonObject.getString("output"));
				if(!outputObject.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else if(!outputObject.optString("resultCode", "OK").equals("OK")){
					handler.sendEmptyMessage(4);
				}else {
					handler.obtainMessage(2, null).sendToTarget();
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

	
}
