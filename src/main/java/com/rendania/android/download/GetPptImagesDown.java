/*
 * Fetches slideshow images on a background thread. run() posts parameters to inter and maps each
 * entry of output.pptImages to a PptImage with image, link, activity id and activity type. The
 * list goes to the Handler as message 0. When the request or parsing fails, the exception is only
 * printed and the handler gets no message.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.PptImage;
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
 * 幻灯片接口
 * 
 */
public class GetPptImagesDown extends Thread {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	private List<PptImage> list;

	public GetPptImagesDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<PptImage>();
	}

	@Override
	public void run() {
		
		// The catches below only print the trace. No message is sent, so the handler is not told
		// when the request or parsing fails.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			String pptImagesString = obj.getString("pptImages");
			JSONArray jsonArray = new JSONArray(pptImagesString);
			for (int i = 0; i < jsonArray.length(); i++) {
				PptImage pptImage = new PptImage();
				
				// getJSONObject(i) is looked up afresh for each field and returns the same entry
				// each time. Each entry needs pptImage, pptUrl, activityId and activityType.
				pptImage.setPptImage(jsonArray.getJSONObject(i).getString("pptImage"));
				pptImage.setPptUrl(jsonArray.getJSONObject(i).getString("pptUrl"));
				pptImage.setActivityId(jsonArray.getJSONObject(i).getString("activityId"));
				pptImage.setActivityType(jsonArray.getJSONObject(i).getString("activityType"));
				
				list.add(pptImage);
			}
			// Uses message code 0. An empty pptImages array still sends an empty list.
			handler.obtainMessage(0,list).sendToTarget();
			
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
