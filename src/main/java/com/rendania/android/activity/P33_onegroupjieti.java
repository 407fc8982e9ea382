/*
 * Shows one group-buy activity's detail and lets the user add it to the shared group cart or share
 * it. onCreate starts two downloads for the same itemId, and both report to one handler. Message 1
 * carries the detail map, which fills the views. Message 2 carries the price levels, which are
 * appended to ActivityList for the levels dialog. The cart lives in MyApplication, so the add
 * button updates that shared list before opening the checkout page, and both adding and sharing
 * read map, so they rely on message 1 having been handled.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.GetActivityDetailGroupDown;
import com.rendania.android.download.GetPriceLevelsDown;
import com.rendania.android.entity.AddToGroupCart;
import com.rendania.android.entity.GetPriceLevels;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

//----------------------------------活动详情的页面-----------------
public class P33_onegroupjieti extends BaseActivity{
	private Button btn_33_11,btn_33_21,btn_33_31,title_btn1;
	private MyApplication myApplication;
	private TextView tv;
	private GetActivityDetailGroupDown gp;
	private GetPriceLevelsDown gf;
	private TextView tv_33_giftName1,tv_33_activityStock1,tv_33_currentPrice1,tv_33_price1,tv_33_participantsNo1,tv_33_description1,tv_33_time_1,tv_33_unit1,tv_33_jieti;
	/**
	 * Detail fields keyed by name, such as giftName, currentPrice and endTime; it stays null until
	 * message 1 is handled, and an empty map is treated as a failed load.
	 */
	private HashMap map;
	private LayoutInflater layoutInflater;
	private ImageView image_33;
	//底部按钮
		private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
		
		private ListView showLv;
		private GetPriceLevelsAdapt Activityadpter;
		private static final int LIST_INFO = 1;
		/**
		 * Filled by message 2 and read directly by GetPriceLevelsAdapt, so a levels dialog opened
		 * before the levels arrive shows no rows.
		 */
		private List<GetPriceLevels> ActivityList = new ArrayList<GetPriceLevels>();
		/**
		 * Request parameters for the detail and price-level downloads; each gets a single
		 * "itemId=..." entry in onCreate.
		 */
		private List<String> params = new ArrayList<String>();
		private List<String> params1 = new ArrayList<String>();
	//数据加载
	private Myhandler handler = new Myhandler(this){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch(msg.what){
				case 1:
					map = (HashMap) msg.obj;
					// An empty map shows the retry dialog instead of the detail, and the progress
					// dialog is not dismissed on this branch.
					if(map.size()==0){
						createdialog3();
					}else{
						SimpleImageLoader.showImg(image_33,
								(String) map.get("picture"),false);
						tv_33_giftName1.setText((String) map.get("giftName"));
						tv_33_activityStock1
								.setText((String) map.get("activityStock"));
						tv_33_participantsNo1.setText((String) map.get("participantsNo"));
						tv_33_price1.setText((String) map.get("price"));
						tv_33_currentPrice1.setText((String) map.get("currentPrice"));
						tv_33_description1.setText(Html.fromHtml((String) map.get("description")));
						tv_33_unit1.setText(Html.fromHtml((String) map.get("unit")));
						String endTime = (String) map.get("endTime");
						String beginTime = (String) map.get("beginTime");
						// Only the first ten characters of each time string go to TimeHandler; the
						// begin date keeps its year and the end date drops it, so the label reads
						// "[<year>年<month>月<day>日-<month>月<day>日]".
						TimeHandler timeHandler=TimeHandler.getInstance(beginTime.substring(0,10));
						beginTime=timeHandler.getYearStr()+"年"+timeHandler.getMonth()+"月"+timeHandler.getDay()+"日";
						timeHandler=TimeHandler.getInstance(endTime.substring(0, 10));
						endTime=timeHandler.getMonth()+"月"+timeHandler.getDay()+"日";
						tv_33_time_1.setText("["+beginTime+"-"+endTime+"]");
						progressDialog.dismiss();
					}
					break;
				case 2:
					// Appends rather than replaces, so the list grows with each batch this handler
					// receives.
					ActivityList.addAll((List<GetPriceLevels>) msg.obj);
					break;
				}
			}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p33_onegroupjieti);
		hideBottom();
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("活动详情");
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		image_33= (ImageView) findViewById(R.id.image_33_picture1);
		tv_33_giftName1= (TextView) findViewById(R.id.tv_33_giftName1);
		tv_33_activityStock1= (TextView) findViewById(R.id.tv_33_activityStock1);
		tv_33_currentPrice1= (TextView) findViewById(R.id.tv_33_currentPrice1);
		tv_33_price1= (TextView) findViewById(R.id.tv_33_price1);
		tv_33_jieti= (TextView) findViewById(R.id.tv_33_jieti);
		// Draws the original price struck through, next to the current price.
		tv_33_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   
		tv_33_participantsNo1= (TextView) findViewById(R.id.tv_33_participantsNo1);
		tv_33_description1= (TextView) findViewById(R.id.tv_33_description1);
		tv_33_time_1= (TextView) findViewById(R.id.tv_33_time_1);
		tv_33_unit1= (TextView) findViewById(R.id.tv_33_unit1);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);	
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_33_11=(Button) findViewById(R.id.btn_33_11);
		btn_33_31=(Button) findViewById(R.id.btn_33_31);
		myApplication=(MyApplication)getApplication();
		//进入页面取得详细的数据
		String methodName = "togetherBuyService/getActivityDetail";
		// The same itemId from MyApplication is used for both requests and later as the cart key
		// and the share id.
		params.add("itemId="+myApplication.getCategoryHashValue("itemId"));
		progressDialog.show();
		// Both downloads are started back to back with the same handler, and nothing here orders
		// their replies, so message 2 may be handled before or after message 1.
		gp = new GetActivityDetailGroupDown(handler,methodName, params);
		gp.start();
		
		String methodName1 = "togetherBuyService/getPriceLevels";
		params1.add("itemId="+myApplication.getCategoryHashValue("itemId"));
		progressDialog.show();
		gf = new GetPriceLevelsDown(handler, methodName1, params1);
		gf.start();

		title_btn1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(0, 0);
				}
			});
		tv_33_jieti.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				createPriceLevelsDialog();
				}
			});
		// Adds one unit of this item to the shared group cart, then opens P34_mygroup through
		// startActivityFinish.
		btn_33_11.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(P33_onegroupjieti.this, P34_mygroup.class);
				AddToGroupCart addToCart = new AddToGroupCart();
				addToCart.setGiftName((String)map.get("giftName"));
				addToCart.setPrice((String)map.get("currentPrice"));
				addToCart.setItemId(myApplication.getCategoryHashValue("itemId"));
				addToCart.setCount("1");
				// The loop does not stop at the first match, so every cart entry with this itemId
				// is incremented; counts are strings, so an entry at "2" becomes
				// Integer.valueOf("2")+1 = 3 and is stored back as "3".
				boolean isExist=false;
				List<AddToGroupCart> addToGroupCartList = myApplication.getAddToGroupCartList();
				for(AddToGroupCart addToCart2:addToGroupCartList){
					if(addToCart2.getItemId().equals(myApplication.getCategoryHashValue("itemId"))){
						addToCart2.setCount((Integer.valueOf(addToCart2.getCount())+1)+"");
						isExist=true;
					}
				}
				// When a match was found, the same list is written back through the setter;
				// otherwise a new entry with count "1" and the current price is appended.
				if(isExist){
					myApplication.setAddToGroupCartList(addToGroupCartList);
				}else{
					myApplication.addToGroupCartItem(addToCart);
				}
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				}
			});
		btn_33_31.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The share name is read from the loaded detail map, so share does nothing until
				// the detail has arrived.
				if (map == null || map.size() == 0) {
					return;
				}
				// Share details reach P78_share through fields on MyApplication rather than Intent
				// extras.
				myApplication.setShare_id(myApplication.getCategoryHashValue("itemId"));
				myApplication.setShare_type(ConstantUtil.type_activity);
				myApplication.setShare_method("togetherBuyActivity");
				myApplication.setShare_name(map.get("giftName").toString());
				Intent intent=new Intent(P33_onegroupjieti.this,P78_share.class);
				startActivityFinish(intent);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Highlights the fourth bottom tab each time the page comes back to the foreground.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}
	
	/**
	 * Shown when the detail map is empty; its only button opens the group-shopping list
	 * P32_onegroupshopping without finishing this page.
	 */
	public void createdialog3(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("由于网络繁忙,请稍候再试.");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P33_onegroupjieti.this, P32_onegroupshopping.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}
	
	 /**
	  * Builds a fresh dialog and adapter on each tap of the levels label, so each opening shows
	  * whatever ActivityList holds at that moment; it also dismisses the page's progress dialog.
	  */
	 public void createPriceLevelsDialog(){
			LayoutInflater inflater= LayoutInflater.from(P33_onegroupjieti.this);
		 	View faceView=inflater.inflate(R.layout.jieti, null);
			showLv = (ListView) faceView.findViewById(R.id.groupjieti_show_lv);
			Activityadpter = new GetPriceLevelsAdapt();
			showLv.setAdapter(Activityadpter);
			Activityadpter.notifyDataSetChanged();
			AlertDialog.Builder builder = new AlertDialog.Builder(P33_onegroupjieti.this);
			builder.setView(faceView);
			builder.setIcon(null);
			progressDialog.dismiss();
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
		    		overridePendingTransition(0, 0);
				}
			});
			builder.show();
		}
		
		//listView界面中内容
		public class GetPriceLevelsAdapt extends BaseAdapter {
			private LayoutInflater mInflater= getLayoutInflater();  
			private List<GetPriceLevels> list; 
			private TextView tv1,tv2;
			@Override
			public int getCount() {
				// Row count and row content both come from the outer activity's ActivityList.
				return ActivityList.size();
			}
			@Override
			public Object getItem(int arg0) {
				return null;
			}
			@Override
			public long getItemId(int position) {
				return 0; 
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call inflates a new row layout without reusing convertView; the row shows
				// the level's end count and its price.
				View view = mInflater.inflate(R.layout.groupjieti_list, null);
				tv1=(TextView) view.findViewById(R.id.jieti_endcount);
				tv2=(TextView) view.findViewById(R.id.jieti_price);
				tv1.setText(ActivityList.get(position).getEndCount());
				tv2.setText(ActivityList.get(position).getPrice());
				return view;
			}
		}
}
