/*
 * Background thread that posts string parameters with the session id and checks that the reply's
 * session matches the application's. On a match it sends the result code and error message to the
 * handler as a Yaoqing in message 2. It sends 4 for a reply of exactly "1", 5 for "0" or any
 * exception, and 6 for a session mismatch.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.Yaoqing;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 发送好友邀请
 * 
 * */
public class FasongHaoyouDown extends ThreadCommon{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;
	
	public FasongHaoyouDown(Handler handler,String inter,List<String> parameters,String sessionId,MyApplication application){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
		// Gives the ThreadCommon base the application whose getSession run compares against.
		setApplication(application);
	}
	

	@Override
	public void run() {
		try {
			String data=HttpUtil.PostDataByUrlAddSessionId(inter, parameters, sessionId);
			if(data.equals("1")){
				handler.sendEmptyMessage(4);
			}else if(data.equals("0")){
				handler.sendEmptyMessage(5);
			}else{
				JSONObject jsonObject = new JSONObject(data);
				JSONObject output=jsonObject.getJSONObject("output");
				// Shadows the field: this is the session the server returned, checked against the
				// application's current session.
				String sessionId=output.getString("sessionId");
				if(!sessionId.equals(myApplication.getSession())){
					//session错误
					handler.sendEmptyMessage(6);
				}else{
					String resultCode=output.getString("resultCode");
					String errorMessage=output.getString("errorMessage");
					
					Yaoqing yaoqing=new Yaoqing();
					yaoqing.setResultCode(resultCode);
					yaoqing.setErrorMessage(errorMessage);
					
					Message msg=new Message();
					msg.what=2;
					msg.obj=yaoqing;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			//其他异常
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
