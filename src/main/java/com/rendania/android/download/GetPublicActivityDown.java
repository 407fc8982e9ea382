/*
 * Fetches a list of activities from the endpoint given in inter on its own thread and hands the
 * handler GetPublicActivity items holding each entry's id, type and image. The reply's output must
 * be a nested JSON object. Inside it, activityDTOList may be an array or a string holding one,
 * because it is read as text and then parsed. Every element needs all three fields, or the parse
 * fails partway through the list.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetPublicActivity;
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

public class GetPublicActivityDown extends Thread {
	private List<String> parameters;
	private Handler handler;
	private String inter;
	private List<GetPublicActivity> list;

	public GetPublicActivityDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		// run fills this list, and the same instance is then sent as the message object, so the
		// handler receives this list itself.
		list = new ArrayList<GetPublicActivity>();
	}

	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject obj = new JSONObject(json);
			// getJSONObject requires output to be an object; a string holding JSON or a missing
			// key throws JSONException here.
			JSONObject obj1 = obj.getJSONObject("output");
			String activityDTOList = obj1.getString("activityDTOList");
			JSONArray array = new JSONArray(activityDTOList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				String activityId = mObj.getString("activityId");
				String activityType = mObj.getString("activityType");
				String image = mObj.getString("image");
				GetPublicActivity gt = new GetPublicActivity();
				gt.setActivityId(activityId);
				gt.setActivityType(activityType);
				gt.setImage(image);
				list.add(gt);
			}
			// Sent only on success; every caught failure sends 5, as the other activity lists do.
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
