/*
 * Background thread that posts string parameters without a session and hands the reply's result
 * code to the handler as message 1, or sends message 5 on a network, encoding or JSON failure.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.DeleteFavorite;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除会员收藏的商品
 * 
 * */
public class DeleteFavoriteDown extends Thread{
	private Handler handler;
	private String inter;
	private List<String> parameters;
	private List<DeleteFavorite> list;

	public DeleteFavoriteDown(Handler handler, String inter,
			List<String> parameters) {
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<DeleteFavorite>();
	}
	
	@Override
	public void run() {
		String data;
		// Only checked exceptions are caught, and each sends message 5 to the handler. A runtime
		// exception ends the thread.
		try {
			data = HttpUtil.PostDataByUrl(inter,parameters);
			JSONObject jsonObject = new JSONObject(data);
			JSONObject output=jsonObject.getJSONObject("output");
			// The key is read exactly as spelled, restultCode; a reply lacking it throws
			// JSONException and sends message 5.
			String resultCode=output.getString("restultCode");
			// what=1 carries the raw code string; a failure sends what=5.
			handler.obtainMessage(1, resultCode).sendToTarget();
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
	
	/**
	 * Parses a time in the form year-month-day hour:minute:second, where hh is the 12-hour clock
	 * field, and returns only the date as year年month月day日. Text that does not parse yields an
	 * empty string.
	 */
	private String formatDate(String time){
		String date="";
		SimpleDateFormat msdf=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		try {
			Date mdate = msdf.parse(time);
			SimpleDateFormat sd=new SimpleDateFormat("yyyy年MM月dd日");
			date = sd.format(mdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

}
