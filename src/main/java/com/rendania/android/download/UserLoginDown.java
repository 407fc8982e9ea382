/*
 * Runs a login request on its own thread and reports the outcome to a Handler. It posts the
 * parameters through HttpUtil.myPostGetSession. A bare reply of "1" becomes what 4 and "0" becomes
 * what 5. Any other reply is parsed from its "output" object into a Login, which is sent as what
 * 0. Any exception, including a malformed reply, sends what 5.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.Login;
import com.rendania.android.entity.UserLoginInfo;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;

import java.util.List;

import org.json.JSONObject;

public class UserLoginDown extends Thread {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private MyApplication myApplication;

	public UserLoginDown(Handler handler, String inter,
			List<String> parameters, MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.myApplication = myApplication;
	}

	public void run() {
		String result = "";
		try {

			result = HttpUtil.myPostGetSession(myApplication, inter, parameters);

			// The bare "1" and "0" replies are checked before parsing because new JSONObject would
			// throw on them.
			if (result.equals("1")) {
				
				handler.sendEmptyMessage(4);
				return;
			}
			if (result.equals("0")) {
				
				handler.sendEmptyMessage(5);
				return;
			}
			JSONObject jsonObject = new JSONObject(result);
			JSONObject outputObject = jsonObject.getJSONObject("output");
			Login login = new Login();
			login.setErrorMessage(outputObject.getString("errorMessage"));
			login.setResultCode(outputObject.getString("resultCode"));
			
			// Session id and user info are read only on "OK". Any other code still sends the Login
			// as what 0, carrying just errorMessage and resultCode.
			if(login.getResultCode().equals("OK")){
				
				login.setSessionId(outputObject.getString("sessionId"));
				
				// UserInfo is read as text and then parsed into its own JSONObject before its
				// three fields are copied.
				String userInfoText =outputObject.getString("UserInfo");
				
				JSONObject userInfoObject = new JSONObject(userInfoText);
				
				UserLoginInfo userInfo = new UserLoginInfo();
				userInfo.setName(userInfoObject.getString("name"));
				userInfo.setStatus(userInfoObject.getString("status"));
				userInfo.setUserType(userInfoObject.getString("userType"));
				
				login.setUserInfo(userInfo);
				
			}
			Message msg = new Message();
			msg.what = 0;
			msg.obj = login;
			handler.sendMessage(msg);

		} catch (Exception e) {
			// This reuses what 5, so the handler cannot tell a failed request from a "0" reply.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
