/*
 * Sends a password-change request and reports the result to the Handler. A resultCode of "OK"
 * gives 0 with no payload; any other resultCode gives 2 with the server's errorMessage. Bare "1"
 * and "0" replies give 4 and 5, and a mismatched session id gives 6. Any exception, including a
 * missing key, gives 5.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

public class UserChangePasswordDown extends ThreadCommon {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;
	
	public UserChangePasswordDown(Handler handler, String inter, List<String> parameters,
			String sessionId,MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}
	
	public void run() {
		
		try {
			
			String json=HttpUtil.myPostaddCookies(inter,parameters,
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
				}else {
					Message message =new Message();
					if (output.getString("resultCode").equals("OK")) {
						message.what=0;
					} else {
						message.what=2;
						// errorMessage is read only on failure, so a success reply may leave it
						// out.
						message.obj=output.getString("errorMessage");
					}
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

}
