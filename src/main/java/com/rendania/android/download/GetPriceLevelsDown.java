/*
 * Fetches the price tiers of a discount activity on a background thread. run() posts parameters to
 * inter and turns each output.priceLevels entry into a GetPriceLevels holding start count, end
 * count and price as text. The list goes to the Handler as message 2. When the request or parsing
 * fails, the exception is only printed and no message is sent.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetPriceLevels;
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
 * 打折活动档次设置接口
 * output{
 * priceLevels:[{
 * startCount//起点,
 * endCount//终点,
 * price//价格,
 * }]}
 */
public class GetPriceLevelsDown extends Thread{
	
	private Handler handler;
	private String inter;
	private List<String> parameters;
	
	/**
	 * Static, so all instances share one list, and each constructor call replaces it with a new
	 * empty one.
	 */
	private static List<GetPriceLevels> list;

	public GetPriceLevelsDown(Handler handler, String inter,List<String> parameters) {
		super();
		this.handler = handler;
		this.inter = inter;
		this.parameters= parameters;
		list = new ArrayList<GetPriceLevels>();
	}

	@Override
	public void run() {
		
		// The catches below only log. The handler gets no message when the request or parsing
		// fails.
		try {
			String result = HttpUtil.PostDataByUrl(inter, parameters);
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			// Read as text and parsed back into an array. getString returns numeric values as
			// text, so a tier of startCount 1, endCount 10, price 5 is stored as "1", "10" and
			// "5".
			String priceLevelsJson = obj.getString("priceLevels");
			JSONArray jsonArray = new JSONArray(priceLevelsJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);

				
				String startCount = mObj.getString("startCount");
				String endCount = mObj.getString("endCount");
				String price = mObj.getString("price");

				GetPriceLevels gt = new GetPriceLevels();
				
				gt.setStartCount(startCount);
				gt.setPrice(price);
				gt.setEndCount(endCount);
				
				
				list.add(gt);
			}
			// Message code 2 carries the list. An empty priceLevels array still sends an empty
			// list.
			handler.obtainMessage(2,list).sendToTarget();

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
