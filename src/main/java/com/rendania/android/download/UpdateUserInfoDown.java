/*
 * Sends a user-info update over a cookie-carrying POST and turns the reply into Handler codes.
 * Bare "1" and "0" give 4 and 5, and a session id that differs from the application's gives 6. A
 * resultCode of "OK" gives 3 with no payload; any other resultCode gives 9 with the server's
 * errorMessage. Any exception, including a missing key, also gives 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

public class UpdateUserInfoDown extends ThreadCommon {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UpdateUserInfoDown(Handler handler, String inter,
			List<String> parameters, String sessionId,MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}

	public void run() {

		try {

			String json = HttpUtil.myPostaddCookies(inter, parameters,
					sessionId);
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject output = new JSONObject(
						jsonObject.getString("output"));
				if(!output.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else{
					if (output.getString("resultCode").equals("OK")) {
						handler.obtainMessage(3, null).sendToTarget();
					} else {
						
						// The error message is sent as the raw JSON value returned by get, so its
						// type follows the reply.
						handler.obtainMessage(9, output.get("errorMessage")).sendToTarget();
					}
				}


			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

}
