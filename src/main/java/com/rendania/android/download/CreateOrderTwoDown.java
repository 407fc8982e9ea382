/*
 * Background thread that posts a JSONArray of order parameters with the session cookie and reports
 * to the handler by message code. The codes are 4 for a reply of exactly "1", 5 for "0" or any
 * exception, and 2 with a CreateOrderTwo built from the reply's output object. Callers construct
 * it and start it, and the handler receives the messages on its own looper thread.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.CreateOrderTwo;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建订单
 * 
 * */
public class CreateOrderTwoDown extends ThreadCommon{
	private Handler handler;
	private String inter;
	private JSONArray parameters;
	private String sessionId;
	
	/**
	 * The application argument is not stored here, and run never reads it.
	 */
	public CreateOrderTwoDown(Handler handler,String inter,JSONArray parameters,String sessionId,MyApplication application){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
	}
	
	@Override
	public void run() {
		try {
			String data=HttpUtil.myPostaddCookies(inter, sessionId, parameters);
			if(data.equals("1")){
				handler.sendEmptyMessage(4);
			}else if(data.equals("0")){
				handler.sendEmptyMessage(5);
			}else{
				// output must hold resultCode, orderNumber and errorMessage; a missing key throws
				// and ends in message 5.
				JSONObject jsonObject = new JSONObject(data);
				JSONObject output=jsonObject.getJSONObject("output");
				String resultCode=output.getString("resultCode");
				String orderNumber=output.getString("orderNumber");
				String errorMessage=output.getString("errorMessage");
				
				CreateOrderTwo orderTwo=new CreateOrderTwo();
				orderTwo.setResultCode(resultCode);
				orderTwo.setOrderNumber(orderNumber);
				orderTwo.setErrorMessage(errorMessage);
				
				Message msg=new Message();
				msg.what=2;
				msg.obj=orderTwo;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			//其他异常
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
	
}
