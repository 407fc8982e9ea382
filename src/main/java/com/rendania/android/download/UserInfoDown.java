/*
 * Loads the user's name, box and message counts, score, last login and session id, and sends them
 * as a UserInfo in message 0. The post is retried up to three times while the reply is a bare "1"
 * or "0". The output object must carry the same session id as the application, or code 6 is sent.
 * Any exception or missing key sends 5.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.UserInfo;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

public class UserInfoDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UserInfoDown(Handler handler, String inter, List<String> parameters,
			String sessionId,MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}

	public void run() {

		try {
			String json = HttpUtil.myPostaddCookies(inter, parameters,sessionId);
			if(json.equals("1")||json.equals("0")){
				json=HttpUtil.myPostaddCookies(inter, parameters,sessionId);
			}
			if(json.equals("1")||json.equals("0")){
				json=HttpUtil.myPostaddCookies(inter, parameters,sessionId);
			}
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject outputObject = jsonObject.getJSONObject("output");
				if(!outputObject.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else {
					UserInfo userInfo=new UserInfo();
					userInfo.setUserName(outputObject.getString("userName"));
					userInfo.setBoxAmount(outputObject.getString("boxAmount"));
					// Keeps the text before the first space, so a date followed by a time keeps
					// only the date. A value with no space is kept whole, and an empty string
					// stays empty.
					userInfo.setLastLoginTime( outputObject.getString("lastLoginTime").split(" ")[0]);
					userInfo.setMessageAmount(outputObject.getString("messageAmount"));
					userInfo.setScore(outputObject.getString("score"));
					// The stored session id is the one just checked to equal the application's.
					userInfo.setSessionId(outputObject.getString("sessionId"));
					Message message=new Message();
					message.what=0;
					message.obj=userInfo;
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

}
