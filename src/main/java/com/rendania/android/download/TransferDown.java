/*
 * Posts a request with the session id and reports the outcome to the caller's Handler by message
 * code. Bare replies "1" and "0" give 4 and 5, and a reply whose session id differs from the
 * application's gives 6. Otherwise the "rotateResult" value goes out as message 2. A timeout gives
 * 7, and any other failure gives 5.
 */
package com.rendania.android.download;

import android.os.Handler;
import android.os.Message;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONObject;

public class TransferDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public TransferDown(Handler handler, String inter, List<String> parameters,
			String sessionId,MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		// Gives ThreadCommon the application whose getSession run compares the reply against.
		setApplication(myApplication);
	}

	public void run() {

		JSONObject jsonObject = null;
		String json;
		try {
			json = HttpUtil.PostDataByUrlAddSessionId(inter,  parameters,
					sessionId);
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				jsonObject = new JSONObject(json);

				// The "output" value is read as text and parsed a second time, so it must hold
				// JSON object text or parsing throws and the code becomes 5.
				jsonObject = new JSONObject(jsonObject.getString("output"));
				if(!jsonObject.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else {
					Message message =new Message();
					message.what=2;
					// The value is passed as whatever type the JSON holds; it is not converted to
					// a string.
					message.obj=jsonObject.get("rotateResult");
					handler.sendMessage(message);
				}
			}
		} catch (SocketTimeoutException e) {
			handler.sendEmptyMessage(7);
			e.printStackTrace();
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
