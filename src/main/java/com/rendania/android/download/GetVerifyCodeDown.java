/*
 * Requests a verification code on a worker thread. It posts the parameters together with the given
 * session id through HttpUtil.myPostaddCookies. The verifyCode string found under the reply's
 * output is sent to the handler as message 0.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.helper.HttpUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 类名：     GetVerifyCodeDown.java<br>
 * 功能描述： 验证码的获取
 */
public class GetVerifyCodeDown extends Thread {

	private String sessionId;
	private Handler handler;
	private String inter;
	private List<String> parameters;

	public GetVerifyCodeDown(Handler handler, String inter,
			List<String> parameters, String sessionId) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.myPostaddCookies(inter, parameters,
					sessionId);
			JSONObject jsonObject = new JSONObject(json);

			// output is read as text and parsed again, so it may arrive as a nested object or as a
			// string holding JSON.
			JSONObject output = new JSONObject(jsonObject.getString("output"));
			Message message = new Message();
			message.what = 0;
			message.obj = output.getString("verifyCode");
			handler.sendMessage(message); // 发送验证码

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
