/*
 * Loads a shorter user profile, maps it onto UserInfoDetail and sends it as message 0. Setters
 * with no matching key in this reply, such as contact, fax and postCode, are not called. The post
 * is retried up to three times while the reply is a bare "1" or "0". A session mismatch, bare
 * codes and exceptions map to 6, 4 or 5, and 5, as in the sibling loaders.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.UserInfoDetail;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

public class UserInfoDetailDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UserInfoDetailDown(Handler handler, String inter, List<String> parameters,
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
				// output is taken as a nested JSON object, unlike UserInfo2DetailDown, which
				// parses it from a string.
				JSONObject outputObject = jsonObject.getJSONObject("output");
				if(!outputObject.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else {
					UserInfoDetail userInfoDetail=new UserInfoDetail();
					userInfoDetail.setAddress(outputObject.getString("address"));
					// Key names differ from the entity's fields: "mobile" fills contactMobile, and
					// "memberName" fills restaurantName.
					userInfoDetail.setContactMobile(outputObject.getString("mobile"));
					userInfoDetail.setEmail(outputObject.getString("email"));
					userInfoDetail.setRegTime(outputObject.getString("regTime"));
					userInfoDetail.setRestaurantName(outputObject.getString("memberName"));
					userInfoDetail.setScore(outputObject.getString("score"));
					userInfoDetail.setUserName(outputObject.getString("userName"));
					Message message=new Message();
					message.what=0;
					message.obj=userInfoDetail;
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
		
	}
}
