/*
 * Background thread that posts string parameters with the session id and passes the reply's
 * resultCode string to the handler as message 2 when the reply echoes the application's session.
 * Other outcomes are 4 for a reply of exactly "1", 5 for "0" or any exception, and 6 for a session
 * mismatch.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

public class DeleteOrderDown extends ThreadCommon{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public DeleteOrderDown(Handler handler, String inter,List<String> parameters,String sessionId,MyApplication application) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
		// Needed so run can compare the reply against myApplication's session.
		setApplication(application);
	}
	
	@Override
	public void run() {
		String data;
		try {
			data = HttpUtil.PostDataByUrlAddSessionId(inter, parameters, sessionId);
			if(data.equals("1")){
				handler.sendEmptyMessage(4);
			}else if(data.equals("0")){
				handler.sendEmptyMessage(5);
			}else{
				JSONObject jsonObject = new JSONObject(data);
				JSONObject output=new JSONObject(jsonObject.getString("output"));
				String sessionId=output.getString("sessionId");
				if(!sessionId.equals(myApplication.getSession())){
					//session错误
					handler.sendEmptyMessage(6);
				}else{
					// Read only after the session check passes, so a missing resultCode on a
					// mismatched reply is never reached.
					String resultCode=output.getString("resultCode");
					handler.obtainMessage(2, resultCode).sendToTarget();
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
		
	}
}
