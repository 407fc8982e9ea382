/*
 * Fetches the detail of one auction activity and its bidders, and delivers a list of
 * GetActivityDetailZengJia to a Handler. run posts parameters to inter, reads twelve string fields
 * from the reply's "output" object, then branches on auctionMembers. When that field reads "[]",
 * one entry carrying only the shared fields goes out as what=3. Otherwise each bidder gets one
 * entry that repeats the shared fields and adds its name, price and time, and the whole list goes
 * out as what=1. A reply of exactly "1", and any caught failure, sends what=5.
 */
package com.rendania.android.download;

import android.os.Handler;

import com.rendania.android.entity.GetActivityDetailZengJia;
import com.rendania.android.entity.Zengjia_list;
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

public class GetActivityDetailZengJiaDown extends Thread {
	private Handler handler;
	private List<GetActivityDetailZengJia> list;
	private static List<Zengjia_list> list1;
	private List<String> parameters;
	private String inter;
	
	public GetActivityDetailZengJiaDown(Handler handler,String inter,List<String> parameters){
		this.handler=handler;
		this.inter=inter;
		this.parameters=parameters;
		// Each instance fills its own list.
		list=new ArrayList<GetActivityDetailZengJia>();
	}
	
	
	@Override
	public void run() {
		try {
			String json = HttpUtil.PostDataByUrl(inter, parameters);
			if(json.equals("1")){
				handler.sendEmptyMessage(5);
			}
			JSONObject obj = new JSONObject(json);
			JSONObject obj1 = obj.getJSONObject("output");

			// These twelve values are read before the branch because both paths copy them into
			// every entry; a missing key throws JSONException and sends what=5 before any list is
			// posted.
			String beginTime = obj1.getString("beginTime");// 开始时间
			String endTime = obj1.getString("endTime");// 结束时间
			String picture = obj1.getString("picture");// 图片
			String giftName = obj1.getString("giftName");// 标题
			String unit = obj1.getString("unit");// 单位
			String activityStock = obj1.getString("activityStock");// 库存
			String description = obj1.getString("description");// 描述
			String startPrice = obj1.getString("startPrice");// 开始价格
			String minIncrease = obj1.getString("minIncrease");// 最小出价
			String maxIncrease = obj1.getString("maxIncrease");// 最大出价
			String currentPrice = obj1.getString("currentPrice");// 当前竞价
			String price = obj1.getString("price");// 市场价

			// An empty bidder array yields what=3 with a single entry, so the receiver can tell
			// the no-bidder case apart from a populated list sent as what=1.
			if (obj1.getString("auctionMembers").equals("[]")) {
				GetActivityDetailZengJia gt = new GetActivityDetailZengJia();
				gt.setBeginTime(beginTime);
				gt.setEndTime(endTime);
				gt.setPicture(picture);
				gt.setGiftName(giftName);
				gt.setActivityStock(activityStock);
				gt.setDescription(description);
				gt.setStartPrice(startPrice);
				gt.setMinIncrease(minIncrease);
				gt.setMaxIncrease(maxIncrease);
				gt.setCurrentPrice(currentPrice);
				gt.setPrice(price);
				gt.setUnit(unit);

				list.add(gt);
				handler.obtainMessage(3, list).sendToTarget();
			
			} else {
				// The array is parsed again from this string form, and every entry also keeps the
				// whole string through setAuctionMembers.
				String auctionMembers = obj1.getString("auctionMembers");// 出价人

				JSONArray array = new JSONArray(auctionMembers);

				// With three bidders the list gets three entries that share the same activity
				// fields and differ only in memberName, auctionPrice and createTime.
				for (int i = 0; i < array.length(); i++) {
					JSONObject mObj = array.getJSONObject(i);

					String memberName = mObj.getString("memberName");
					String auctionPrice = mObj.getString("auctionPrice");
					String createTime = mObj.getString("createTime");

					GetActivityDetailZengJia gt = new GetActivityDetailZengJia();
					gt.setBeginTime(beginTime);
					gt.setEndTime(endTime);
					gt.setPicture(picture);
					gt.setGiftName(giftName);
					gt.setActivityStock(activityStock);
					gt.setDescription(description);
					gt.setStartPrice(startPrice);
					gt.setMinIncrease(minIncrease);
					gt.setMaxIncrease(maxIncrease);
					gt.setAuctionMembers(auctionMembers);
					gt.setCurrentPrice(currentPrice);
					gt.setPrice(price);
					gt.setUnit(unit);

					gt.setMemberName(memberName);
					gt.setAuctionPrice(auctionPrice);
					gt.setCreateTime(createTime);

					list.add(gt);
				}
				// The list is sent only after the loop finishes, so the receiver gets every bidder
				// at once; a JSONException on any element skips this send and posts what=5
				// instead.
				handler.obtainMessage(1, list).sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			// The four more specific exceptions must precede IOException, their superclass; all
			// five branches post the same empty what=5.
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
