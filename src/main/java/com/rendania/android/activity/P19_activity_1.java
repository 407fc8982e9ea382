/*
 * Shows a paged list of promotional activities in three tabs, each tab button id mapped in methods
 * to the service method that is requested for it. getData and the tab listener both fill the
 * shared params with pageNo and pageSize and start a GetOngoingActivityDown with the shared
 * handler. The handler appends each LIST_INFO result to ActivityList and refreshes the adapter.
 * The adapter draws one image row per entry plus a trailing footer whose button requests the next
 * page. Tapping a row on the first two tabs stores its activity id in MyApplication and opens a
 * screen chosen by the activity's type.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.rendania.android.download.GetOngoingActivityDown;
import com.rendania.android.entity.GetOngoingActivity;
import com.rendania.android.entity.YoumengClick;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

/**
 * 活动界面
 * 
 */
public class P19_activity_1 extends BaseActivity{
	
	/**
	 * Message code the handler treats as a page of results; other codes reach only the super
	 * handler.
	 */
	private static final int LIST_INFO = 0x01;
	/**
	 * Rows gathered across the loaded pages of the current tab: cleared on a tab change, appended
	 * on each result, and read by the adapter and the row click listener.
	 */
	private List<GetOngoingActivity> ActivityList = new ArrayList<GetOngoingActivity>();
	private GetOngoingActivityAdapt Activityadpter;
	private TextView tv;
	private ListView showLv;
	
	private Button btn_19_1;
	private Button btn_19_2;
	private Button btn_19_3;
	
	//底部按钮
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	
	//插件页数
	private int pages = 1;
	//插件个数
	private int number = 10;
	
	//插件类id
	private int show_id = R.id.btn_19_1;
	//参数集合
	private List<String> params = new ArrayList<String>();
	//下载器
	private GetOngoingActivityDown gp;
	
	private MyApplication myApplication;
	
	/**
	 * Each key is a tab button id and a possible show_id value, so a new tab needs an entry here
	 * and a case in onClickListener.
	 */
	private HashMap<Integer , String> methods = new HashMap<Integer , String>(){{
		put(R.id.btn_19_1 , "activityService/getOngoingActivity");
		put(R.id.btn_19_2 , "activityService/getPublicActivity");
		put(R.id.btn_19_3 , "activityService/getOldActivity");
	}};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p19_activity);
		
		hideBottom() ;
		
		// Must run before the listener setup below, which dereferences the buttons it looks up.
		initWight();
		
		myApplication = (MyApplication)getApplication();
		
		tv.setText("活动");
		
		//底部按钮点击事件
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		// Finishes each activity tracked by MyApplication except this one and any whose local
		// class name equals the main screen's name.
		for(int i=0;i<myApplication.getActivities().size();i++){
			if(myApplication.getActivities().get(i) != this){
				if(myApplication.getActivities().get(i).getLocalClassName().equals("com.rendania.android.activity.P03_mainAct") == false){
					myApplication.getActivities().get(i).finish();
				}
			}
		}
		
		// Loads page 1 of the default tab, since show_id starts as btn_19_1.
		getData(pages,number);
		Activityadpter = new GetOngoingActivityAdapt();
		showLv.setAdapter(Activityadpter);
		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// the last row is the "load more" footer, not an activity
				if(arg2 >= ActivityList.size()){
					return;
				}
				// Rows of the btn_19_3 tab open nothing when tapped.
				if(show_id != R.id.btn_19_3){
					Intent intent=new Intent();
					// The id is stored in MyApplication under activityId before the switch picks
					// the screen.
					myApplication.setCategoryHashValue("activityId" , ActivityList.get(arg2).getActivityId());
					
					// activityType must be a numeric string, or Integer.valueOf throws
					// NumberFormatException. Types 1, 2 and 4 to 8 each record an event and pick
					// their own screen; type 3 and any other value have none, so the tap does nothing.
					switch(Integer.valueOf(ActivityList.get(arg2).getActivityType())){
						case 1:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.onehit_id);
							intent.setClass(P19_activity_1.this,P28_onehit.class);
							break;
						case 2:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.Onlinelotto_id);
							intent.setClass(P19_activity_1.this, Onlinelotto.class);
							break;
						case 4:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.turntable_id);
							intent.setClass(P19_activity_1.this, P51_activity.class);
							break;
						case 5:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.crazyshopping_id);
							intent.setClass(P19_activity_1.this, P20_crazyshopping.class);
							break;
						case 6:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.addsale_id);
							intent.setClass(P19_activity_1.this, P37_addsale.class);
							break;
						case 7:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.onegroupshopping_id);
							intent.setClass(P19_activity_1.this, P32_onegroupshopping.class);
							break;
						case 8:
							MobclickAgent.onEvent(P19_activity_1.this, YoumengClick.sub_id);
							intent.setClass(P19_activity_1.this, P38_sub.class);
							break;
						default:
							return;
					}
					startActivityFinish(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		//重设底部按钮状态
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}
	
	/**
	 * Looks up the views and gives the first tab its selected background, matching the initial
	 * show_id.
	 */
	private void initWight(){
		tv = (TextView) findViewById(R.id.title_tv);
		
		btn_19_1 = (Button) findViewById(R.id.btn_19_1);
		btn_19_2 = (Button) findViewById(R.id.btn_19_2);
		btn_19_3 = (Button) findViewById(R.id.btn_19_3);
		
		btn_19_1.setOnClickListener(onClickListener);
		btn_19_2.setOnClickListener(onClickListener);
		btn_19_3.setOnClickListener(onClickListener);
		
		bottom_btn1 =(Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 =(Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 =(Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 =(Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 =(Button) findViewById(R.id.bottom_btn5);
		
		showLv = (ListView) findViewById(R.id.activity_show_lv);
		
		btn_19_1.setBackgroundResource(R.drawable.top_big_left_h);
	}
	/**
	 * Loads one page of activities for the selected tab.
	 * @param pageNo page number
	 * @param pageSize page size
	 */
	public void getData(int pageNo, int pageSize) {
		
		// Fallback name, replaced below by the selected tab's entry in methods.
		String methodName = "activityService/getOngoingActivity";
		
		if(show_id != 0){
			methodName = methods.get(show_id);
		}
		
		// params is shared with the tab listener and passed to the downloader, so it is rebuilt in
		// place on each call; getData(2, 10) leaves it holding pageNo=2 and pageSize=10.
		params.clear();
		params.add("pageNo="+pageNo);
		params.add("pageSize="+pageSize);
		progressDialog.show();
		gp = new GetOngoingActivityDown(handler , methodName , params);
		gp.start();
	}
	
	private Myhandler handler = new Myhandler(P19_activity_1.this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case LIST_INFO:
					// Results are appended, so a second page extends the first; the tab listener
					// clears the list before requesting another tab.
					ActivityList.addAll((List<GetOngoingActivity>) msg.obj);
					Activityadpter.notifyDataSetChanged();
					// After a later page arrives the list scrolls to five rows before the end:
					// with 20 rows loaded, selection goes to position 15.
					if(pages > 1){
						Activityadpter.notifyDataSetChanged();
						//设置鼠标的滚动位置
						showLv.setSelection(ActivityList.size() - 5);
						showLv.setSelected(true);
					}
					progressDialog.dismiss();
					break;
			}
		}
	};
	
	public class GetOngoingActivityAdapt extends BaseAdapter {
		private LayoutInflater mInflater = getLayoutInflater();
		private List<GetOngoingActivity> list;
		ImageView iv1;
		private View refer;
		public GetOngoingActivityAdapt() {
		}
		@Override
		public int getCount() {
			// One extra position holds the load-more footer when there is data, so 10 rows give a
			// count of 11; an empty list gives 0 and shows no footer either.
			return  ActivityList.size() == 0 ? 0 : ActivityList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The position equal to the list size is the footer, never an entry.
			if(position == ActivityList.size()){
				convertView = mInflater.inflate(R.layout.p57_item_button, null);
				refer = convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Advances the shared page counter and asks for the next page of the
						// current tab with the same page size.
						pages+=1;
						getData(pages,number);
					}
				});
				// With fewer than five rows loaded the load-more button is hidden.
				if(ActivityList.size() < 5){
					refer.setVisibility(View.GONE);
				}
			}else{
				// Each call inflates a new row instead of reusing convertView, then loads the
				// entry's image into it.
				convertView = mInflater.inflate(R.layout.p19_listview, null);
				iv1 = (ImageView) convertView.findViewById(R.id.image_19_1);
				SimpleImageLoader.showImg(iv1,ActivityList.get(position).getImage(),false);
			}
			return convertView;
		}
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Tapping the tab already selected does nothing; otherwise the list is emptied and the
			// new tab's first page is requested.
			if(show_id != v.getId()){
				params.clear();
				ActivityList.clear();
				progressDialog.show();
				switch (v.getId()) {
				case R.id.btn_19_1:
					// Each tab resets paging to page 1 with 10 rows before building its request.
					pages = 1;
					number = 10;
					params.clear();
					params.add("pageNo=" + pages);
					params.add("pageSize=" + number);
					gp = new GetOngoingActivityDown(handler , methods.get(R.id.btn_19_1) , params);
					gp.start();
					// show_id changes after the request starts, so later load-more taps and row
					// clicks follow the new tab.
					show_id = R.id.btn_19_1;
					
					// The selected tab gets its _h background and the other two their _q
					// backgrounds.
					btn_19_1.setBackgroundResource(R.drawable.top_big_left_h);
					btn_19_2.setBackgroundResource(R.drawable.top_big_center_q);
					btn_19_3.setBackgroundResource(R.drawable.top_big_right_q);
					break;
				case R.id.btn_19_2:
					pages = 1;
					number = 10;
					params.clear();
					params.add("pageNo=" + pages);
					params.add("pageSize=" + number);
					gp = new GetOngoingActivityDown(handler ,  methods.get(R.id.btn_19_2) , params);
					gp.start();
					show_id = R.id.btn_19_2;
					
					btn_19_1.setBackgroundResource(R.drawable.top_big_left_q);
					btn_19_2.setBackgroundResource(R.drawable.top_big_center_h);
					btn_19_3.setBackgroundResource(R.drawable.top_big_right_q);
					break;
				case R.id.btn_19_3:
					pages = 1;
					number = 10;
					params.clear();
					params.add("pageNo=" + pages);
					params.add("pageSize=" + number);
					gp = new GetOngoingActivityDown(handler ,  methods.get(R.id.btn_19_3) , params);
					gp.start();
					show_id = R.id.btn_19_3;
					
					btn_19_1.setBackgroundResource(R.drawable.top_big_left_q);
					btn_19_2.setBackgroundResource(R.drawable.top_big_center_q);
					btn_19_3.setBackgroundResource(R.drawable.top_big_right_h);
					break;
				default:
					break;
				}
			}
		}
	};
}
