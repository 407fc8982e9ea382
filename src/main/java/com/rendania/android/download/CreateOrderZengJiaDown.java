/*
 * Background thread that posts string parameters with the session id and checks that the reply
 * carries the session the application holds. It then passes the result code and error message back
 * to the handler. The codes are 4 for a reply of exactly "1", 5 for "0" or any exception, 6 when
 * the reply's session differs, and 2 with a CreateOrderZengJia otherwise.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.CreateOrderZengJia;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 创建订单,增加接口
 * 
 * */
public class CreateOrderZengJiaDown extends ThreadCommon{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;
	
	public CreateOrderZengJiaDown(Handler handler,String inter,List<String> parameters,String sessionId,MyApplication application){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
		// Stores the application in the ThreadCommon base so run can read myApplication for the
		// session check.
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
				// This local shadows the sessionId field, so the check below compares the session
				// echoed in the reply, not the one that was sent.
				String sessionId=output.getString("sessionId");
				if(!sessionId.equals(myApplication.getSession())){
					//session错误
					handler.sendEmptyMessage(6);
				}else{
					String resultCode=output.getString("resultCode");
					String errorMessage=output.getString("errorMessage");
					
					CreateOrderZengJia zengJia=new CreateOrderZengJia();
					zengJia.setResultCode(resultCode);
					zengJia.setErrorMessage(errorMessage);
					
					Message msg=new Message();
					msg.what=2;
					msg.obj=zengJia;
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
