/*
 * Loads the user's favorites on a background thread and hands them to a Handler. run posts up to
 * three times while the reply is "1" or "0", then sends code 4 for "1" and code 5 for "0" or any
 * exception. It sends code 6 when the output sessionId differs from the application's current
 * session. Otherwise code 0 carries an ArrayList of MyFavorites read from output.myFavorites.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.MyFavorites;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏，服务器请求数据
 * 
 * 
 */
public class MyFavoritesDown extends ThreadCommon{
	private String sessionId;
	private String inter;
	private List<String> parameters;
	private Handler handler;
	
	public MyFavoritesDown(Handler handler,String inter,List<String> parameters,String sessionId,MyApplication myApplication){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		this.sessionId=sessionId;
		setApplication(myApplication);
	}
	
	@Override
	public void run() {
		try {
			String result="";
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
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jsonOutput = new JSONObject(jsonObject.getString("output"));
			if(jsonOutput.getString("sessionId").equals(myApplication.getSession())){
			String myFavorites=jsonOutput.getString("myFavorites");
			ArrayList<MyFavorites> myFavoritesList=new ArrayList<MyFavorites>();
			// An empty myFavorites string skips parsing, so code 0 still goes out, carrying an
			// empty list rather than an error.
			if(myFavorites.length()>0){
				JSONArray messageList=new JSONArray(myFavorites);
				for (int i = 0; i < messageList.length(); i++) {
					 // Each entry needs all six keys; getString throws on a missing one, and the
					 // whole load ends as code 5 with no partial list.
					 JSONObject item = messageList.getJSONObject(i);
					 MyFavorites favorites=new MyFavorites(); 
					 favorites.setCollectId(item.getString("collectId"));
					 favorites.setGiftAvatar(item.getString("giftAvatar"));
					 favorites.setGiftId(item.getString("giftId"));
					 favorites.setGiftName(item.getString("giftName"));
					 favorites.setPrice(item.getString("price"));
					 favorites.setUnit(item.getString("unit"));
					 myFavoritesList.add(favorites);
				}
			}
			// obtainMessage puts the list in obj with what set to 0, and sendToTarget queues it
			// for the handler's own thread.
			handler.obtainMessage(0, myFavoritesList).sendToTarget();
			}else{
				handler.sendEmptyMessage(6);
			}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
