/*
 * Submits score-activation data as a JSON body and reports the server's summary as an
 * ActivateScoreMessage in message 2. Unlike its siblings, a bare "1" reply maps to code 11 rather
 * than 4. A "0" reply or any exception maps to 5, and a session mismatch maps to 6.
 */
package com.rendania.android.download;

import android.app.Activity;
import android.os.Handler;

import com.rendania.android.entity.ActivateScoreMessage;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import org.json.JSONObject;

public class UserActivateScoreDown extends ThreadCommon {

	private Handler handler;
	private String inter;
	private JSONObject parameters;
	private String sessionId;
	private Activity context;

	public UserActivateScoreDown(Handler handler, String inter, JSONObject parameters,
			String sessionId,MyApplication myApp) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApp);
	}

	public void run() {
		
		try {

			// This overload takes the session id before the JSON body, the reverse order of the
			// list-based calls.
			String json = HttpUtil.myPostaddCookies(inter,  sessionId,parameters);
			if (json.equals("1")) {
				handler.sendEmptyMessage(11);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject jsonObject = new JSONObject(json);
				// output must be a nested JSON object here, not JSON text inside a string, or
				// getJSONObject throws and the code becomes 5.
				JSONObject output = jsonObject.getJSONObject("output");
				if(!output.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else {
					ActivateScoreMessage as = new ActivateScoreMessage();
					as.setErrorMessage(output.getString("errorMessage"));
					as.setFailedAmount(output.getString("failedAmount"));
					as.setIncomeScore(output.getString("incomeScore"));
					as.setRepeatAmount(output.getString("repeatAmount"));
					as.setResultCode(output.getString("resultCode"));
					as.setSessionId(output.getString("sessionId"));
					as.setSuccessAmount(output.getString("successAmount"));
					as.setTotalAmount(output.getString("totalAmount"));
					// failedList is read with getString and stored as a string, not as a list.
					as.setFailedList(output.getString("failedList"));
					handler.obtainMessage(2, as).sendToTarget();
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
