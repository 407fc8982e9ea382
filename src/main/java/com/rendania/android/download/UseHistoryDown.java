/*
 * Fetches the account's point history, retrying the post up to three times while the reply is a
 * bare "1" or "0". It then builds an AccountHistory from the "output" object and sends it as
 * message 0. Point totals are copied as strings, and each entry of accountHistories becomes a
 * History. A session mismatch sends 6, bare codes left after the last try send 4 or 5, and any
 * exception sends 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.AccountHistory;
import com.rendania.android.entity.History;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UseHistoryDown extends ThreadCommon {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;

	public UseHistoryDown(Handler handler, String inter, List<String> parameters,
			String sessionId,MyApplication myApplication) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		this.sessionId = sessionId;
		setApplication(myApplication);
	}

	public void run() {

		try {
			String json=HttpUtil.PostDataByUrlAddSessionId(inter,  parameters,
					sessionId);
			if(json.equals("1")||json.equals("0")){
				json=HttpUtil.PostDataByUrlAddSessionId(inter,  parameters,
						sessionId);
			}
			if(json.equals("1")||json.equals("0")){
				json=HttpUtil.PostDataByUrlAddSessionId(inter,  parameters,
						sessionId);
			}
			if (json.equals("1")) {
				handler.sendEmptyMessage(4);
			} else if (json.equals("0")) {
				handler.sendEmptyMessage(5);
			} else {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject output = new JSONObject(
						jsonObject.getString("output"));
				if(!output.getString("sessionId").equals(myApplication.getSession())){
					handler.sendEmptyMessage(6);
				}else {
					AccountHistory abh=new AccountHistory();
					// errorMessage is copied even on success, so the key must be present or the
					// whole call ends with 5.
					abh.setMessage(output.getString("errorMessage"));
					abh.setTotalActivatedIntegral(output.getString("totalActivatedIntegral"));
					abh.setUsedIntegral(output.getString("usedIntegral"));
					abh.setIntegral(output.getString("integral"));
					String accountHistories = output.getString("accountHistories");
					// An empty accountHistories string skips parsing and gives an empty list, so
					// on this path the receiver always gets a list, never null.
					if(accountHistories.length()!=0){
						JSONArray jsonArray = new JSONArray(accountHistories);
						ArrayList<History> list=new ArrayList<History>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// jsonObject is reused for each entry because the outer reply object
							// is no longer needed here.
							jsonObject = jsonArray.getJSONObject(i);
							History his = new History();
							his.setAmountType(jsonObject.getString("amountType"));
							his.setContent(jsonObject.getString("content"));
							his.setDetailTime(jsonObject.getString("detailTime"));
							his.setIntegral(jsonObject.getString("integral"));
							his.setItem(jsonObject.getString("item"));
							his.setItemNumber(jsonObject.getString("itemNumber"));
							list.add(his);
						}
						abh.setAccountHistories(list);
					}else {
						abh.setAccountHistories(new ArrayList<History>());

					}
					handler.obtainMessage(0, abh).sendToTarget();
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
