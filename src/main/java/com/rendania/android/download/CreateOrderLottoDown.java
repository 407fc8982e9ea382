/*
 * On a background thread, posts the order parameters with the session id and sends a Handler the
 * outcome. "1" maps to what=4 and "0" to what=5. A JSON reply whose output.sessionId differs from
 * the application's session maps to what=6; a matching one becomes a CreateOrderLotto with
 * resultCode and errorMessage, sent as what=0.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.CreateOrderLotto;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单
 */
public class CreateOrderLottoDown extends ThreadCommon {
	private String inter; // 接口名
	private Handler handler;
	private List<String> parameters; // 接口所需要的请求参数
	private String sessionId;


	public CreateOrderLottoDown(Handler handler, String inter, List<String> parameters, String sessionId, MyApplication myApplication) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication( myApplication);
	}

	@Override
	public void run() {
		try {
			String json;

			json = HttpUtil.PostDataByUrlAddSessionId(inter, parameters, sessionId);

			// These branches have no return, so the if/else chain alone keeps the three outcomes
			// apart.
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);

			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);

			} else {
				JSONObject obj = new JSONObject(json);
				JSONObject obj1 = obj.getJSONObject("output");
				if (!obj1.getString("sessionId").equals(myApplication.getSession())) {
					handler.sendEmptyMessage(6);
				} else {
					String resultCode = obj1.getString("resultCode");
					String errorMessage = obj1.getString("errorMessage");
					CreateOrderLotto createOrder = new CreateOrderLotto();
					createOrder.setResultCode(resultCode);
					createOrder.setErrorMessage(errorMessage);
					Message message = new Message();
					// Success is reported as what=0 here, not 2, so the receiving handler must
					// match on 0.
					message.what = 0;
					message.obj = createOrder;
					handler.sendMessage(message);

				}
			}

		} catch (Exception e) {

			// Any exception thrown during the request or parsing is sent as what=5.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

}
