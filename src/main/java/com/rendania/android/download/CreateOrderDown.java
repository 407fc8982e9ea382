/*
 * A background thread posts a JSON array of order parameters with the session id through
 * myPostaddCookies and reports the outcome to a Handler. A reply of "1" gives what=4 and "0" gives
 * what=5. Otherwise output.sessionId must equal the application's session, or what=6 is sent; on a
 * match, resultCode, orderNumber and errorMessage are packed into a CreateOrder and sent as
 * what=2.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.CreateOrder;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class CreateOrderDown extends ThreadCommon {
	private String inter; // 接口名
	private Handler handler;
	private JSONArray parameters; // 接口所需要的请求参数
	private String sessionId;
	
	
	
	public CreateOrderDown(Handler handler, String inter,
			JSONArray parameters, String sessionId,MyApplication myApplication) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		// run compares against myApplication.getSession(), so the application is handed to
		// ThreadCommon here, before the thread is started.
		setApplication( myApplication);
	}

	public void run() {
		try {
			String json = null;
			
			json = HttpUtil.myPostaddCookies(inter, sessionId, parameters);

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
					String orderNumber = obj1.getString("orderNumber");
					String errorMessage = obj1.getString("errorMessage");
					CreateOrder createOrder = new CreateOrder();
					createOrder.setResultCode(resultCode);
					createOrder.setOrderNumber(orderNumber);
					createOrder.setErrorMessage(errorMessage);
					Message message = new Message();
					message.what = 2;
					message.obj = createOrder;
					handler.sendMessage(message);

				}
			}

		} catch (Exception e) {

			// Any exception in run, for example a JSONException from a missing key, ends as
			// what=5, the same code as a "0" reply.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

}
