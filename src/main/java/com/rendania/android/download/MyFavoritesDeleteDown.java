/*
 * Deletes a favorite on a background thread and reports to a Handler. One post is made with the
 * session id: "1" gives code 4, and "0" or any exception gives code 5. An output sessionId other
 * than the application's current one gives code 6; otherwise code 2 carries the output's
 * resultCode string.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.List;

import org.json.JSONObject;

/**
 * @类 描 述：删除收藏
 *
 */
public class MyFavoritesDeleteDown extends ThreadCommon{
	private String sessionId;
	private Handler handler;
	private String inter;
	private List<String> parameters;
	
	public MyFavoritesDeleteDown(Handler handler,String inter,List<String> parameters,String sessionId,MyApplication myApplication){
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
				// Unlike the list loaders, this post is made once, with no retry on "1" or "0".
				result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters, sessionId);
				if(result.equals("1")){
					handler.sendEmptyMessage(4);
				}else if(result.equals("0")){
					handler.sendEmptyMessage(5);
				}else{
				JSONObject obj = new JSONObject(result);
				JSONObject obj1 = new JSONObject(obj.getString("output"));
				if(obj1.getString("sessionId").equals(myApplication.getSession())){
						String resultCode=obj1.getString("resultCode");
						handler.obtainMessage(2, resultCode).sendToTarget();
				}else{
					handler.sendEmptyMessage(6);
				}
			}
			}catch (Exception e) {
				handler.sendEmptyMessage(5);
				e.printStackTrace();
			}
	}
}
