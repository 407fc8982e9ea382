/*
 * Fetches a list of gifts on a worker thread. run posts parameters to inter, parses the giftList
 * array in the reply's "output" object and builds one GetGiftByCategory per element from six
 * string fields. The list goes to the Handler as what=1; a reply of exactly "1", or any exception,
 * sends what=5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetGiftByCategory;
import com.rendania.android.helper.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetGiftByCategoryDown extends Thread {
	private Handler handler;
	private List<GetGiftByCategory> list;
	private List<String> parameters;
	private String inter;
	
	
	public GetGiftByCategoryDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		list=new ArrayList<GetGiftByCategory>();
	}
	
	
	@Override
	public void run() {
		try {
			String json=HttpUtil.PostDataByUrl(inter, parameters);
			if(json.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject obj=new JSONObject(json);
				JSONObject obj1=obj.getJSONObject("output");
			
				String giftList=obj1.getString("giftList");
				JSONArray array=new JSONArray(giftList);
				
					for(int i=0;i<array.length();i++){
						JSONObject mObj=array.getJSONObject(i);
						String name=mObj.getString("name");
						String price=mObj.getString("price");
						String stockAmount=mObj.getString("stockAmount");
						String unit=mObj.getString("unit");
						String id=mObj.getString("id");
						String avatar=mObj.getString("avatar");
						
						GetGiftByCategory gt=new GetGiftByCategory();
						gt.setName(name);
						gt.setPrice(price);
						gt.setStockAmount(stockAmount);
						gt.setUnit(unit);
						gt.setId(id);
						gt.setAvatar(avatar);
						
						list.add(gt);
					}
				
				
				
				// Entries keep the server's array order; an empty array still sends what=1 with an
				// empty list.
				handler.obtainMessage(1, list).sendToTarget();
				
			
		} catch (Exception e) {
			// Catching Exception also covers unchecked exceptions thrown inside run, so they
			// become what=5 instead of ending the thread uncaught.
			handler.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
