/*
 * Fetches past activities on a background thread. run() posts parameters to inter and turns each
 * entry of output.activityDTOList into a GetOldActivity holding its id, type and image. The list
 * goes to the Handler as message 1. When the request or parsing fails, the exception is only
 * printed and no message reaches the handler.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetOldActivity;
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
 * 往期活动 接口
 */
public class GetOldActivityDown extends Thread {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	/**
	 * This run's items, in a list of its own that goes to the handler.
	 */
	private List<GetOldActivity> list;

	public GetOldActivityDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<GetOldActivity>();
	}

	@Override
	public void run() {
		
		// The catches below only log, so a caller waiting for message 1 gets nothing after a
		// timeout, an unknown host, another IO error or bad JSON.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			// Read as text and parsed back into a JSONArray. Each entry must carry activityId,
			// activityType and image, or the run ends silently.
			String activityDTOListString = obj.getString("activityDTOList");
			JSONArray jsonArray = new JSONArray(activityDTOListString);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);
				
				String activityId = mObj.getString("activityId");
				String activityType = mObj.getString("activityType");
				String image = mObj.getString("image");

				GetOldActivity gt = new GetOldActivity();
				gt.setActivityId(activityId);
				gt.setActivityType(activityType);
				gt.setImage(image);
				
				
				list.add(gt);
			}
			// An empty activityDTOList still sends message 1 with an empty list.
			handler.obtainMessage(1,list).sendToTarget();

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
