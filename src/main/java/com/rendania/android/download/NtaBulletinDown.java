/*
 * Loads user bulletins on a background thread and passes them to a Handler as code 1. run reads
 * paging values from the reply's input object. It then turns each element of output.bulletinList
 * into an NtaBulletin, with createTime reduced to a date by formatDate. Network and JSON failures
 * are only printed, so the handler gets no message on any failure.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.NtaBulletin;
import com.rendania.android.helper.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类 描 述：用户公告
 *
 */
public class NtaBulletinDown extends Thread {
	
	private Handler handler;
	private String inter;
	private List<String> parameters;
	// data save list
	private List<NtaBulletin> list;
	/**
	 * Both paging values are taken as strings from the reply's input object, not from the request
	 * parameters.
	 */
	private String pageNo;
	private String pageSize;

	public NtaBulletinDown(Handler handler,String inter,List<String> parameters) {
		this.handler = handler;
		this.inter = inter;
		this.parameters = parameters;
		list = new ArrayList<NtaBulletin>();
	}

	@Override
	public void run() {
		try {
			// 联网
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject obj = new JSONObject(result);
			
			// The reply must contain input; if it is missing, getJSONObject throws and no
			// bulletins are read.
			JSONObject input = obj.getJSONObject("input");
			pageSize = input.getString("pageSize");
			pageNo = input.getString("pageNo");
			JSONObject output = obj.getJSONObject("output");
			String bulletinList = output.getString("bulletinList");
			JSONArray array = new JSONArray(bulletinList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject mObj = array.getJSONObject(i);
				String title = mObj.getString("title");
				String content = mObj.getString("content");
				String createTime = mObj.getString("createTime");
				// A createTime that does not match the pattern becomes "", so the bulletin is
				// still added, with an empty date.
				String newcreateTime = formatDate(createTime);
				String id = mObj.getString("id");
				// return data
				NtaBulletin bulletin = new NtaBulletin();
				bulletin.setTitle(title);
				bulletin.setContent(content);
				bulletin.setCreateTime(newcreateTime);
				bulletin.setId(id);
				list.add(bulletin);
			}
			handler.obtainMessage(1, list).sendToTarget();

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

	/**
	 * 转换时间
	 * 
	 * @param date
	 *            2011-06-12 22:00:12
	 * @return 2011-06-12
	 * 
	 * */
	private String formatDate(String date) {
		String result = "";
		// The parse and output formatters are built per call, since SimpleDateFormat is not
		// thread-safe.
		SimpleDateFormat msdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		try {
			Date mdate = msdf.parse(date);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			result = sdf.format(mdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
