/*
 * Background thread that posts string parameters without a session and builds a FindPassWord from
 * the reply. It copies resultMessage, resultCode, sessionId and the nested resultStatus code, then
 * sends the object to the handler as message 0.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.FindPassWord;
import com.rendania.android.helper.HttpUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 找回密码
 * 
 * */
public class FindPassWordDown extends Thread{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	
	public FindPassWordDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
	}
	

	@Override
	public void run() {
		// Any failure (no connection, or a reply that is not the expected JSON) sends what 5.
		try {
			String data=HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject jsonObject = new JSONObject(data);
			JSONObject output=jsonObject.getJSONObject("output");
			
			FindPassWord findPassWord=new FindPassWord();
			// resultMessage fills both errorMessage here and message below; no separate
			// errorMessage key is read.
			findPassWord.setErrorMessage(output.getString("resultMessage"));
			findPassWord.setResultCode(output.getString("resultCode"));
			findPassWord.setSessionId(output.getString("sessionId"));
			
			//解析resultStatus
			JSONObject resultStatus=new JSONObject(output.getString("resultStatus"));
			findPassWord.setCode(resultStatus.getString("code"));
			findPassWord.setMessage(output.getString("resultMessage"));
			
			Message msg=new Message();
			msg.what=0;
			msg.obj=findPassWord;
			
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(5);
		}
	}
}
