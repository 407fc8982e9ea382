/*
 * Lists bulletins one page at a time, with a footer row that fetches the next page. getData starts
 * a download thread for a page number and size. The handler appends each reply to bulletinList,
 * refreshes the adapter and, from page two on, scrolls toward the new rows. Tapping a bulletin
 * stores its id and a fixed name in the application object and opens P42_ntanotice. onCreate also
 * finishes other tracked activities, and the two top buttons switch between the notice screen and
 * a fresh copy of this one.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.LuckBulletinDown;
import com.rendania.android.entity.LuckBulletin;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P41_luckBulletin extends BaseActivity {
	private LuckBulletinAdapt bulletinAdapter;
	private Button btn_41_1,btn_41_2,bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	private LuckBulletinDown gp;
	private ListView showLv;
	private List<LuckBulletin> bulletinList;
	private TextView tv;
	private final	static int LIST_INFO = 1;
	/**
	 * Last requested page, starting at 1. The footer raises it before each further request.
	 */
	private int pages = 1;
	/**
	 * Page size sent with every request. The footer's hide check also uses 10.
	 */
	private int number = 10;
	private LinearLayout linear_layout;
	/**
	 * Created on the main thread, so messages are handled after onCreate returns. That is why
	 * bulletinList, assigned late in onCreate, already exists here.
	 */
	private Handler handler = new Handler(){//获取描述信息处理后的显示		
		 public void handleMessage(Message msg) {
			 if(msg.what == LIST_INFO){
				progressDialog.dismiss();
				 bulletinList.addAll((List<LuckBulletin>) msg.obj);
				 bulletinAdapter.notifyDataSetChanged();
				 if(pages > 1){
					// Selects five rows above the end. After page two there are 20 rows, so the
					// selection lands on index 15.
					showLv.setSelection(bulletinList.size() - 5);
					showLv.setSelected(true);}
			// The item listener is set again on every reply and replaces the previous one.
			showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A position equal to the list size is the load-more footer, which this
						// listener skips.
						if(position >= bulletinList.size()){
							return;
						}
						intent.setClass(P41_luckBulletin.this, P42_ntanotice.class);
						b.putString("id", bulletinList.get(position).getId());
						myApplication.setCategoryHashValue("name", "中奖信息");
						myApplication.setCategoryHashValue("id", bulletinList.get(position).getId());
						startActivityFinish(intent);
					}
				});
			 }
		 }
	 };
	 protected void onCreate(Bundle savedInstanceState) {//载入主界面xml文件
			super.onCreate(savedInstanceState);
			setContentView(R.layout.p41_ntanotice);
		    hideBottom();
		    bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
			bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
			bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
			bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
			bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);		
			bottom_btn1.setOnClickListener(this);
			bottom_btn2.setOnClickListener(this);
			bottom_btn3.setOnClickListener(this);
			bottom_btn4.setOnClickListener(this);
			bottom_btn5.setOnClickListener(this);	
			showLv = (ListView) findViewById(R.id.nta_notice_show_lv);
			btn_41_1 = (Button) findViewById(R.id.btn_41_1);
			btn_41_2 = (Button) findViewById(R.id.btn_41_2);
			tv = (TextView)findViewById(R.id.title_tv);
			tv.setText("NTA公告");
			// The request starts before bulletinList is created. That works only because the reply
			// is posted back to the main thread.
			getData(pages,number);
				//销毁除本Activity和主界面之外的所有Activity
				for(int i=0;i<myApplication.getActivities().size();i++){
			    	// Finishes each activity in the application's list that is neither this screen
			    	// nor one whose local class name equals the given string.
			    	if(myApplication.getActivities().get(i) != this){
			    		if ( !myApplication.getActivities().get(i).getLocalClassName().equals("com.rendania.android.activity.P03_mainAct")) {
			    			myApplication.getActivities().get(i).finish();
			    		}
			    	}
			    }
			    
			    bulletinList = new ArrayList<LuckBulletin>();
			    bulletinAdapter = new LuckBulletinAdapt();
			    showLv.setAdapter(bulletinAdapter);
			    btn_41_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens the notice screen and closes this one.
						Intent it = new Intent(P41_luckBulletin.this, P41_ntanotice.class);
						startActivityFinish(it);
						finish();
						 //动画特效
				         overridePendingTransition(0, 0);
					}
				});
			    btn_41_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens a fresh instance of this screen, which starts again from page 1.
						Intent it = new Intent(P41_luckBulletin.this, P41_luckBulletin.class);
						startActivityFinish(it);
						finish();
						 //动画特效
				         overridePendingTransition(0, 0);
					}
				});
		}
		 
		 protected void onResume() {
				super.onResume();
				btn_41_2.setBackgroundResource(R.drawable.top_right_h);
		 }
		 //获取数据
			public void getData(int pages,int size){
				String methodName="bulletinService/luckBulletin";
				List<String> params=new ArrayList<String>();
				params.add("pageNo=" + pages);
				params.add("pageSize=" + size);
				progressDialog.show();
				gp = new LuckBulletinDown(handler,methodName,params);
				gp.start();
			}
			//二级界面的数据展现
			 public class LuckBulletinAdapt extends BaseAdapter{
				 private LayoutInflater mInflater = getLayoutInflater();
				 View refer;
				 private List<LuckBulletin> list;
				 TextView tv1,tv2;
				 public int getCount() {
					// Adds one row for the load-more footer, but only once at least one bulletin
					// exists. For example, 10 bulletins give 11 rows and none give 0.
					return bulletinList.size() == 0 ?0 : bulletinList.size() + 1;
				}

				/**
				 * Rows are read directly from bulletinList, so item and id lookups are not used.
				 */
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
					 // Each call inflates a new view instead of reusing convertView, so footer and
					 // bulletin layouts are never mixed up by recycling.
					 View view ;   
					  if(position == bulletinList.size()){
						   //最后一行为加载更多按钮
						   convertView = mInflater.inflate(R.layout.p57_item_button, null);
						   refer = convertView.findViewById(R.id.refer);
						   refer.setOnClickListener(new View.OnClickListener() {						
							@Override
							public void onClick(View v) {
								// The next page is appended to bulletinList by the handler.
								pages = pages + 1;
								getData(pages,number);
							}
						});
						   // The total count decides whether the footer shows. For example, 7
						   // bulletins hide it, while 10 or 20 keep it visible.
						   if(bulletinList.size()<10){
							  refer.setVisibility(View.GONE);
						   }
					  }else{
						  convertView = mInflater.inflate(R.layout.nta_notice_list, null);
						  view = convertView;
						  tv1 = (TextView) view.findViewById(R.id.nta_notice_tv);
						  tv2 = (TextView) view.findViewById(R.id.tv_time);
						  tv1.setText(bulletinList.get(position).getTitle());
						  tv2.setText(bulletinList.get(position).getCreateTime());
					  }
					
					return convertView;
				}
				 
			 }
}
