/*
 * Sends a request with the session id handed to HttpUtil.myPostaddCookies, on its own thread. It
 * reports what 2 with no object when the reply is JSON containing an "output" object. Replies "1"
 * or "0", and any exception, all send what 8. The application is stored through
 * ThreadCommon.setApplication rather than a field of its own.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

public class UserQuitDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UserQuitDown(Handler handler, String inter,
			List<String> parameters, String sessionId,
			MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}

	public void run() {
		String result = "";
		try {

			result = HttpUtil.myPostaddCookies(inter, parameters,
					sessionId);
			if (result.equals("1")) {
				
				handler.sendEmptyMessage(8);
				return;
			}
			if (result.equals("0")) {
				
				handler.sendEmptyMessage(8);
				return;
			}

			JSONObject jsonObject = new JSONObject(result);
			// The value is discarded. The call only checks that "output" exists, since a missing
			// key throws and ends in what 8.
			jsonObject.getJSONObject("output");

			Message msg = new Message();
			msg.what = 2;
			msg.obj = null;
			handler.sendMessage(msg);

		} catch (Exception e) {
			handler.sendEmptyMessage(8);
			e.printStackTrace();
		}
	}
}
