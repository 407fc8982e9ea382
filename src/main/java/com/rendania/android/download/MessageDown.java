/*
 * Fetches an inbox list on a background thread and reports to a Handler by message code. run posts
 * the parameters with the session id, then sends code 4 for a "1" reply and code 5 for a "0" reply
 * or any exception. It sends code 6 when the output sessionId differs from the application's
 * current session. Otherwise it sends code 0, carrying an ArrayList of Message items built from
 * output.messageList.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.Message;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @类 描 述：收件箱
 *
 */
public class MessageDown extends ThreadCommon{
	private String sessionId;
	private Handler handler;
	private String inter;
	private List<String> parameters;
	
	public MessageDown(Handler handler,String inter,List<String> parameters,String sessionId,MyApplication myApplication){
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
				// Up to three posts are made in all: the two checks below repeat the call only
				// while the reply is still "1" or "0", and a reply that is neither ends the
				// retries.
				result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,sessionId);
				if(result.equals("1")||result.equals("0")){
					result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,sessionId);
				}
				if(result.equals("1")||result.equals("0")){
					result = HttpUtil.PostDataByUrlAddSessionId(inter, parameters,sessionId);
				}
				if(result.equals("1")){
					handler.sendEmptyMessage(4);
				}else if(result.equals("0")){
					handler.sendEmptyMessage(5);
				}else{
				JSONObject obj = new JSONObject(result);
				JSONObject obj1 = new JSONObject(obj.getString("output"));
				// The reply's sessionId is compared with myApplication.getSession(), not with the
				// sessionId field sent in the request, so a session replaced while the request was
				// in flight yields code 6.
				if(obj1.getString("sessionId").equals(myApplication.getSession())){
						String messageList=obj1.getString("messageList");
				        JSONArray array = new JSONArray(messageList);  
				        ArrayList<Message> list = new ArrayList<Message>();
				        for (int i = 0; i < array.length(); i++) {  
				            // The cast throws ClassCastException for any element that is not an
				            // object, and the catch below turns that into code 5 with no partial
				            // list.
				            JSONObject mObj = (JSONObject) array.get(i);  
				            Message message = new Message();
				            message.setId(mObj.getString("id"));
				            message.setReadFlag(mObj.getString("readFlag"));
				            message.setSendTime(mObj.getString("sendTime"));
				            message.setTitle(mObj.getString("title"));
				            list.add(message);
				        } 
						android.os.Message m=new android.os.Message();
						m.what=0;
						m.obj=list;
				        handler.sendMessage(m);	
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
