/*
 * Loads a points summary and its history on a background thread and delivers them to a Handler.
 * One post is made through myPostaddCookies: "1" gives code 4, and "0" or any exception gives code
 * 5. An output sessionId that differs from the application's current session gives code 6.
 * Otherwise one AccountHistory is filled with the error message, the integral totals and a list of
 * History rows from output.accountHistories, and sent as code 0.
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

/**
 * @类 描 述：积分明细
 *
 */
public class QueryAccountHistoryDown extends ThreadCommon{
	private String sessionId;
	private Handler handler;
	private String inter;
	private List<String> parameters;

	public QueryAccountHistoryDown(Handler handler,String inter,List<String> parameters,String sessionId,MyApplication myApplication){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
		setApplication(myApplication);
	}
	@Override
	public void run() {
		try{
				String result="";
				// This post is made once, with no retry, unlike the loaders that post up to three
				// times.
				result = HttpUtil.myPostaddCookies(inter, parameters, sessionId);
				if(result.equals("1")){
					handler.sendEmptyMessage(4);
				}else if(result.equals("0")){
					handler.sendEmptyMessage(5);
				}else{
				JSONObject obj = new JSONObject(result);
				JSONObject obj1 = new JSONObject(obj.getString("output"));
				if(obj1.getString("sessionId").equals(myApplication.getSession())){
						AccountHistory ao=new AccountHistory();
						// errorMessage is copied into the summary even on success, so the receiver
						// reads it from the same object as the totals.
						ao.setMessage(obj1.getString("errorMessage"));
						ao.setTotalActivatedIntegral(obj1.getString("totalActivatedIntegral"));
						ao.setUsedIntegral(obj1.getString("usedIntegral"));
						ao.setIntegral(obj1.getString("integral"));
						String accountHistories=obj1.getString("accountHistories");
						// An empty accountHistories string skips JSON parsing and still delivers
						// the summary as code 0, with an empty history list.
						if(accountHistories.length()==0){
							ArrayList<History> list = new ArrayList<History>();
							ao.setAccountHistories(list);
							handler.obtainMessage(0, ao).sendToTarget();
						}else{
							JSONArray array = new JSONArray(accountHistories);
							ArrayList<History> list = new ArrayList<History>();
					        for (int i = 0; i < array.length(); i++) {  
					            // Every row needs all six keys; one missing key throws, and the
					            // whole load is reported as code 5.
					            JSONObject mObj = array.getJSONObject(i);  
					            History af = new History();
					            af.setAmountType(mObj.getString("amountType"));
					            af.setContent(mObj.getString("content"));
					            af.setDetailTime(mObj.getString("detailTime"));
					            af.setIntegral(mObj.getString("integral"));
					            af.setItem(mObj.getString("item"));
					            af.setItemNumber(mObj.getString("itemNumber"));
					            list.add(af);
					        } 
					        ao.setAccountHistories(list);
					        handler.obtainMessage(0, ao).sendToTarget();
						}
				}else{
						handler.sendEmptyMessage(6);
					}
			}}catch (Exception e) {
				handler.sendEmptyMessage(5);
				e.printStackTrace();
			}
	}
}
