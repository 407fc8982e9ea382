/*
 * Posts the order parameters and session id through PostDataByUrlAddSessionId on a background
 * thread and reports to a Handler. A "1" reply sends what=4 and a "0" reply sends what=5. For a
 * JSON reply, a session id that does not match the application's session sends what=6, and a match
 * sends a CreateOrderJianJia with resultCode and errorMessage as what=2.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.CreateOrderJianJia;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单
 */
public class CreateOrderJianJiaDown extends ThreadCommon {
	private String inter; // 接口名
	private Handler handler;
	private List<String> parameters; // 接口所需要的请求参数
	private String sessionId;

	public CreateOrderJianJiaDown(Handler handler, String inter,
			List<String> parameters, String sessionId,MyApplication myApplication) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		// run calls myApplication.getSession(), so the application has to reach ThreadCommon here,
		// before start.
		setApplication( myApplication);
	}

	public void run() {
		try {
			String json = null;
			
			json = HttpUtil
					.PostDataByUrlAddSessionId(inter, parameters, sessionId);

			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
				return;
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
				return;
			} else {

				JSONObject obj = new JSONObject(json);

				JSONObject obj1 = obj.getJSONObject("output");
				if (!obj1.getString("sessionId").equals(
						myApplication.getSession())) {
					handler.sendEmptyMessage(6);
				} else {
					String resultCode = obj1.getString("resultCode");
					String errorMessage = obj1.getString("errorMessage");
					CreateOrderJianJia createOrder = new CreateOrderJianJia();
					createOrder.setResultCode(resultCode);
					createOrder.setErrorMessage(errorMessage);
					Message message = new Message();
					message.what = 2;
					message.obj = createOrder;
					handler.sendMessage(message);

				}
			}

		} catch (Exception e) {

			// Every exception in the request or parsing lands here and is sent as what=5 after
			// printing.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

}
