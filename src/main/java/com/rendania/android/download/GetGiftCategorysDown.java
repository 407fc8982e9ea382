/*
 * Fetches gift categories on a background thread. run() posts to the address in inter and parses
 * output.categorys into GetGiftCategorys items holding id, name and image. It hands the list to
 * the Handler as message 1, or sends message 5 when parsing throws JSONException.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetGiftCategorys;
import com.rendania.android.helper.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品分类接口
 * @返回礼品分类名，礼品分类图标，礼品分类参数ID
 */
public class GetGiftCategorysDown extends Thread {
	
	private Handler handler;
	private String inter;
	/**
	 * Static, so all instances share one list, and each constructor call replaces it with a new
	 * empty one.
	 */
	private static List<GetGiftCategorys> list;
	
	public GetGiftCategorysDown(Handler handler, String inter) {
		super();
		this.handler = handler;
		this.inter = inter;
		list = new ArrayList<GetGiftCategorys>();
	}



	@Override
	public void run() {
		
		try {
			String result = HttpUtil.PostDataByUrl(inter);
			// A bare "1" reply is treated as failure and signals message 5.
			if(result.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject jsonObject = new JSONObject(result);
			JSONObject obj = jsonObject.getJSONObject("output");
			String categorysString = obj.getString("categorys");
			JSONArray jsonArray = new JSONArray(categorysString);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mObj = jsonArray.getJSONObject(i);
				
				String categoryId = mObj.getString("categoryId");
				String categoryName = mObj.getString("categoryName");
				String image = mObj.getString("image");

				GetGiftCategorys gt = new GetGiftCategorys();
				gt.setCategoryId(categoryId);
				gt.setCategoryName(categoryName);
				gt.setImage(image);
				
				list.add(gt);
			}
			// Sent only after every entry has parsed, so a bad entry means the handler gets
			// message 5 and no list.
			handler.obtainMessage(1,list).sendToTarget();
		} catch (JSONException e) {
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
