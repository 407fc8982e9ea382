/*
 * Background thread that posts string parameters with the session id and reports to the handler.
 * It sends 4 for a reply of exactly "1", 5 for "0" or any exception, 6 when the session echoed in
 * output differs from the application's, and 2 otherwise.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 删除会员的消息
 * 
 * */
public class DeleteMessageDown extends ThreadCommon{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public DeleteMessageDown(Handler handler, String inter,List<String> parameters,String sessionId,MyApplication application) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
		setApplication(application);
	}
	
	@Override
	public void run() {
		String data;
		try {
			data = HttpUtil.PostDataByUrlAddSessionId(inter,parameters,sessionId);
			if(data.equals("1")){
				handler.sendEmptyMessage(4);
			}else if(data.equals("0")){
				handler.sendEmptyMessage(5);
			}else{
				JSONObject jsonObject = new JSONObject(data);
				// Reading output with getString and reparsing it accepts output sent either as a
				// nested object or as a string holding JSON.
				JSONObject output=new JSONObject(jsonObject.getString("output"));
				String sessionId=output.getString("sessionId");
				if(!sessionId.equals(myApplication.getSession())){
					//session错误
					handler.sendEmptyMessage(6);
				}else{
					Message msg=new Message();
					msg.what=2;
					msg.obj=msg;
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
		
	}
}
