/*
 * Background thread that posts string parameters, reads issueNum from the reply's output object
 * and hands the handler, as message 1, a list holding a Dial with that value. Network, encoding
 * and JSON failures send message 5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.Dial;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialDown extends Thread {
	private Handler handler;
	private String inter;
	private List<String> parameters;
	/**
	 * Static, so the list is shared by every DialDown; each constructor call replaces it with a
	 * new empty list, and run appends to whichever list is current.
	 */
	private static List<Dial> list;

	public DialDown(Handler handler, String inter, List<String> parameters) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<Dial>();
	}
	
	@Override
	public void run() {
		String data;
		try {
			data = HttpUtil.PostDataByUrl(inter, parameters);
			if(data.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject jsonObject = new JSONObject(data);
			// output must be a JSON object with an issueNum entry, or JSONException leads to
			// message 5.
			JSONObject output=jsonObject.getJSONObject("output");
			String issueNum=output.getString("issueNum");
			Dial gt=new Dial();
			gt.setIssueNum(issueNum);
			list.add(gt);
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
