/*
 * Posts a registration through HttpUtil.myPostGetSession, then parses the reply in a separate
 * step, so a request failure returns before any parsing. On "ERROR", the errorMessage field holds
 * JSON text, and each of its key and value pairs is copied into the Regist. On any other result
 * code, the application's user type is set, but only when it already holds a session id.
 */
package com.rendania.android.download;

import android.os.Message;

import com.rendania.android.entity.Regist;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a user. A parsed reply is sent as what 0 with a Regist object. A failed request or a
 * reply that is not the expected JSON sends what 2.
 */
public class UserRegister extends Thread {
	private Myhandler handler;
	private String inter;
	private List<String> parameters;
	private MyApplication myApplication;

	public UserRegister(Myhandler handler, String inter,
			List<String> parameters, MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.myApplication = myApplication;
	}

	public void run() {
		String result = "";
		try {

			result = HttpUtil.myPostGetSession(myApplication, inter,
					parameters);

		} catch (Exception e1) {
			e1.printStackTrace();
			handler.sendEmptyMessage(2);
			return;
		}
		// Only JSONException is caught here. Parsing failures end as what 2, the same as a failed
		// request.
		try {
			JSONObject j = new JSONObject(result);
			j = j.getJSONObject("output");
			Regist regist = new Regist();
			if (j.getString("resultCode").equals("ERROR")) {
				JSONObject errorMessages = new JSONObject(j.getString("errorMessage"));
				// Each key is passed to setErrmsg with its message. An empty error object leaves
				// the Regist with only its result code.
				Iterator<String> its = errorMessages.keys();
				while (its.hasNext()) {
					String key = its.next();
					regist.setErrmsg(key, errorMessages.getString(key));
				}
			} else {
				// For example, inter "userService/register_Chef" with a session id sets type "2";
				// any other endpoint with a session id sets "1".
				if (myApplication.getSessionID() != null) {
					if (inter
							.equals("userService/register_Chef")) {
						myApplication.setUserType("2");
					} else {
						myApplication.setUserType("1");
					}

				}

			}
			// The result code is set after both branches, so the Regist carries it whether or not
			// registration failed.
			regist.setResultCode(j.getString("resultCode"));
			Message msg = new Message();
			msg.obj = regist;
			msg.what = 0;
			handler.sendMessage(msg);

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}
}
