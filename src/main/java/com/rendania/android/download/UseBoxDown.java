/*
 * Loads the session's boxes and sends them to the Handler as message 0 holding an ArrayList of
 * UseBox. The request is posted up to three times while the reply is a bare "1" or "0". Only the
 * final reply decides the code, so three "0" replies give 5, and a JSON reply on the second try is
 * used as is.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.UseBox;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.ThreadCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UseBoxDown extends ThreadCommon {

	private Handler handler;
	private String inter;
	private List<String> parameters;
	private String sessionId;
	
	public UseBoxDown(Handler handler, String inter, List<String> parameters,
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
			// Each retry repeats the same post. For example, replies "1", "0", then JSON stop with
			// the JSON, but three bare codes fall through to the checks below.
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
				if(output.getString("sessionId").equals(myApplication.getSession())){
					// boxList is read as text and parsed as an array. An empty array yields an
					// empty list, while a missing key or a missing field in any entry throws and
					// reports 5.
					JSONArray array=new JSONArray(output.getString("boxList"));
					ArrayList<UseBox> list=new ArrayList<UseBox>();
					for (int i = 0; i < array.length(); i++) {
						UseBox b=new UseBox();
						JSONObject object=array.getJSONObject(i);
						b.setId(object.getString("id"));
						b.setName(object.getString("name"));
						b.setNumber(object.getString("number"));
						b.setSource(object.getString("source"));
						// The entity's time is filled from the "validity" key.
						b.setTime(object.getString("validity"));
						list.add(b);
					}
					handler.obtainMessage(0, list).sendToTarget();
				}else {
					handler.sendEmptyMessage(6);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}

	}

	
}
