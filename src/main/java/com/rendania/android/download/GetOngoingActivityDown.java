/*
 * Fetches ongoing activities on a background thread. run() posts parameters to inter and maps each
 * entry of output.activityDTOList to a GetOngoingActivity with id, type and image. The list goes
 * to the Handler as message 1. A caught network or JSON exception sends message 5 instead.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetOngoingActivity;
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

/**
 * 进行中的活动 接口
 * {output:{activityDTOList:[{
  activityId//活动参数ID,
        activityType//活动类型,
        image//图片,
        } ]}}
 */
public class GetOngoingActivityDown extends Thread{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	

	/**
	 * This run's items, in a list of its own that goes to the handler.
	 */
	private List<GetOngoingActivity> list;

	public GetOngoingActivityDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<GetOngoingActivity>();
	}

	@Override
	public void run() {
		
		// The network exceptions subclass IOException and must precede its catch. Each branch
		// sends message 5 and prints the trace.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			// A bare "1" reply is treated as failure and signals message 5.
			if(result.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			// Read as text, then parsed into a JSONArray. A missing output or activityDTOList key,
			// or a missing key in any entry, ends the run with message 5.
			String activityDTOListString = obj.getString("activityDTOList");
			JSONArray jsonArray = new JSONArray(activityDTOListString);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);
				
				String activityId = mObj.getString("activityId");
				String activityType = mObj.getString("activityType");
				String image = mObj.getString("image");

				GetOngoingActivity gt = new GetOngoingActivity();
				gt.setActivityId(activityId);
				gt.setActivityType(activityType);
				gt.setImage(image);
				
				
				list.add(gt);
			}
			// Sent after the loop only, so the handler gets all entries or none. An empty array
			// gives message 1 with an empty list.
			handler.obtainMessage(1,list).sendToTarget();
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
