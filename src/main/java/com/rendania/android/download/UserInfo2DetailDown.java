/*
 * Loads the detailed user profile and sends a filled UserInfoDetail as message 0, posting up to
 * three times while the reply is a bare "1" or "0". The "output" value is read as text and parsed
 * again, and its session id must match the application's, or code 6 is sent. All twelve profile
 * keys are required: one missing key throws, and the receiver gets 5 instead of a partial object.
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

public class UserInfo2DetailDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UserInfo2DetailDown(Handler handler, String inter, List<String> parameters,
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
			// For example, replies "0" and then JSON use the JSON from the second post. Three bare
			// replies leave the last one to pick code 4 or 5.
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
				JSONObject outputObject = new JSONObject(jsonObject.getString("output"));
				if(!outputObject.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else {
					UserInfoDetail userInfoDetail=new UserInfoDetail();
					userInfoDetail.setAddress(outputObject.getString("address"));
					userInfoDetail.setContact(outputObject.getString("contact"));
					userInfoDetail.setContactDuty(outputObject.getString("contactDuty"));
					userInfoDetail.setContactMobile(outputObject.getString("contactMobile"));
					userInfoDetail.setEmail(outputObject.getString("email"));
					userInfoDetail.setFax(outputObject.getString("fax"));
					userInfoDetail.setOrderTel(outputObject.getString("orderTel"));
					userInfoDetail.setPostCode(outputObject.getString("postCode"));
					userInfoDetail.setRegTime(outputObject.getString("regTime"));
					// restaurantName comes from the key of the same name here, whereas
					// UserInfoDetailDown fills it from memberName.
					userInfoDetail.setRestaurantName(outputObject.getString("restaurantName"));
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
