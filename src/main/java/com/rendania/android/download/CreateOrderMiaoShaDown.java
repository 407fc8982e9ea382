/*
 * Posts the order parameters with the session id on a background thread and tells a Handler how it
 * went. A "1" reply sends what=4 and a "0" reply sends what=5. A JSON reply must carry an
 * output.sessionId equal to the application's session, or what=6 is sent; otherwise a
 * CreateOrderMiaoSha with resultCode and errorMessage goes out as what=0.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.entity.CreateOrderMiaoSha;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单
 */
public class CreateOrderMiaoShaDown extends ThreadCommon {
	private String inter; // 接口名
	private Handler handler;
	private List<String> parameters; // 接口所需要的请求参数
	private String sessionId;


	public CreateOrderMiaoShaDown(Handler handler, String inter, List<String> parameters, String sessionId, MyApplication myApplication) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		// The application is passed on before start, because run reads its session to validate the
		// reply.
		setApplication( myApplication);
	}

	public void run() {
		try {
			String json;

			json = HttpUtil.PostDataByUrlAddSessionId(inter, parameters, sessionId);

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
					CreateOrderMiaoSha createOrder = new CreateOrderMiaoSha();
					createOrder.setResultCode(resultCode);
					createOrder.setErrorMessage(errorMessage);
					Message message = new Message();
					// Success uses what=0, so a handler written for the what=2 success code of the
					// other order threads would miss it.
					message.what = 0;
					message.obj = createOrder;
					handler.sendMessage(message);

				}
			}

		} catch (Exception e) {

			// A failure anywhere in run, network or JSON, is sent as what=5 and printed.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}

}
