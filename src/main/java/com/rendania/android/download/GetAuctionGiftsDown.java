/*
 * Fetches a session's list of auction gifts on a worker thread and sends them to a Handler as a
 * list of GetAuctionGifts. run posts parameters to inter, reads four session-level fields and the
 * giftList array from the reply's "output" object, then builds one entry per gift that combines
 * the gift's own fields with the shared session values. The filled list goes out as what=1; a
 * reply of exactly "1", or any caught network, encoding or JSON failure, sends what=5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetAuctionGifts;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAuctionGiftsDown extends Thread {
	private Handler handler;
	private List<GetAuctionGifts> list;
	private List<String> parameters;
	private String inter;
	
	public GetAuctionGiftsDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetAuctionGifts>();
	}
	
	
	@Override
	public void run() {
		try {
			String json=HttpUtil.PostDataByUrl(inter, parameters);
			if(json.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject obj=new JSONObject(json);
			
				JSONObject obj1=obj.getJSONObject("output");
			
				String giftList=obj1.getString("giftList");
				
				// These session values are read once and copied into every gift entry built in the
				// loop below.
				String sessionId=obj1.getString("sessionId");
				String beginTime=obj1.getString("beginTime");
				String endTime=obj1.getString("endTime");
				String issueNum=obj1.getString("issueNum");
				
				// giftList was read as a string and is parsed again here; a value that is not a
				// JSON array throws JSONException and ends in what=5.
				JSONArray array=new JSONArray(giftList);
				
					for(int i=0;i<array.length();i++){
						JSONObject mObj=array.getJSONObject(i);
						String itemId=mObj.getString("itemId");
						String giftName=mObj.getString("giftName");
						String currentPrice=mObj.getString("currentPrice");
						String startPrice=mObj.getString("startPrice");
						String activityStock=mObj.getString("activityStock");
						String unit=mObj.getString("unit");
						String picture=mObj.getString("picture");
						
						GetAuctionGifts gt=new GetAuctionGifts();
						gt.setItemId(itemId);
						// The JSON names and the setter names differ: giftName goes to setName,
						// startPrice to setPrice, activityStock to setStockAmount and picture to
						// setAvatar.
						gt.setName(giftName);
						gt.setUnit(unit);
						gt.setCurrentPrice(currentPrice);
						gt.setPrice(startPrice);
						gt.setStockAmount(activityStock);
						gt.setSessionId(sessionId);
						gt.setAvatar(picture);
						gt.setBeginTime(beginTime);
						gt.setEndTime(endTime);
						gt.setIssueNum(issueNum);
						list.add(gt);
					}
				
				
				
				// An empty giftList still sends what=1, with an empty list, because the loop
				// simply does not run.
				handler.obtainMessage(1, list).sendToTarget();
				
			
		} catch (SocketTimeoutException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (UnknownHostException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (IOException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		} catch (JSONException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
