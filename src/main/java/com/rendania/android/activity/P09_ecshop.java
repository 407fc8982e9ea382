/*
 * Lists the mall's gift categories, which a download thread fetches and sends back through a
 * handler, with an "all categories" entry added first. On opening, it finishes the other tracked
 * activities except the main page. Tapping a category stores its id and name on the application
 * object and then opens the category page; the title button opens search. If the server returns no
 * categories, a dialog offers to reload this page or go back to the main page.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.GetGiftCategorysAdapt;
import com.rendania.android.download.GetGiftCategorysDown;
import com.rendania.android.entity.GetGiftCategorys;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.List;

import ttl.com.cn.R;

/**
 * 商城一级页面
 *
 */
public class P09_ecshop extends BaseActivity{
	
	private List<GetGiftCategorys> ActivityList;
	
	private ListView showLv;
	
	private GetGiftCategorysAdapt Activityadpter;
	
	private GetGiftCategorysDown gp;
	
	private Button bottom_btn1,//首页
				   bottom_btn2,//活动
				   bottom_btn3,//商城
				   bottom_btn4,//推荐
				   bottom_btn5;//我
	
	private MyApplication myApplication ;
	
	private	Button title_btn2;//搜索按钮
	
	private TextView tv;
	
	private static final int LIST_INFO = 1;
	
	private static final int SECOND_MENU_INFO = 2;
	
	/**
	 * 此页面模块资源ID
	 */
	private  int show_id = R.id.bottom_btn3;
	
	private LinearLayout relativeLayout1;
	
	private Button btn1,btn2;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Applies the bottom_31 drawable to the mall navigation button each time the page returns
		// to the foreground.
		bottom_btn3.setBackgroundResource(R.drawable.bottom_31);

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p09_ecshop);	
		this.hideBottom();
		myApplication = ((MyApplication) getApplication());		
		
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("商城");
		
		 title_btn2 = (Button) findViewById(R.id.title_btn2);
		 
		 //下方菜单
		 bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		 bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		 bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		 bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		 bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		 
		 showLv=(ListView) findViewById(R.id.lv);
		 
		//给底部菜单添加事件
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// Finishes each tracked activity that is neither this instance nor named
		// "com.rendania.android.activity.P03_mainAct" by getLocalClassName.
		for(int i=0;i<myApplication.getActivities().size();i++){
			if(myApplication.getActivities().get(i)!=this){
				if(!myApplication.getActivities().get(i).getLocalClassName().equals("com.rendania.android.activity.P03_mainAct")){
					myApplication.getActivities().get(i).finish();
				}
			}
		}
		
		String apiName="mallService/getGiftCategorys";
		// The progress dialog is dismissed in the handler once a non-empty list arrives; the
		// handler only acts on messages whose what equals LIST_INFO.
		progressDialog.show();
		gp=new GetGiftCategorysDown(handler,apiName);
		gp.start();
		
		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					
					 // arg2 is the tapped row position, and since the handler put the added entry
					 // at index 0, positions map straight into ActivityList, so tapping the first
					 // row stores categoryId "0". Rows exist only after ActivityList is filled.
					 myApplication.setCategoryHashValue("categoryId",
							 ActivityList.get(arg2).getCategoryId());
					 myApplication.setCategoryHashValue("categoryName",
							 ActivityList.get(arg2).getCategoryName());
					 intent.setClass(P09_ecshop.this, P10_electrical_1.class);
					 startActivityFinish(intent);
					 
				}
		});
		
		title_btn2.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				Intent it = new Intent(P09_ecshop.this,P11_search.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});
		
	}
	
	/**
	 * 消息处理器信息
	 */
	private Myhandler handler=new Myhandler(this)
	{
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if(msg.what==LIST_INFO)
			{
				ActivityList = (List<GetGiftCategorys>) msg.obj;
				if(ActivityList.size()==0){
					createdialog3();
				}else{
					// Prepends the "所有分类" entry with id "0" and an empty image, so 4 server
					// categories show as 5 rows; the received list is changed in place, so it must
					// allow add.
					GetGiftCategorys ggc=new GetGiftCategorys();
					ggc.setCategoryId("0");
					ggc.setCategoryName("所有分类");
					ggc.setImage("");
					ActivityList.add(0,ggc);
					Activityadpter=new GetGiftCategorysAdapt(P09_ecshop.this,ActivityList);
					showLv.setAdapter(Activityadpter);
					Activityadpter.notifyDataSetChanged();
					progressDialog.dismiss();
					// The same list, including the added entry, is kept on the application object
					// for other pages.
					myApplication.setGiftCategoryList(ActivityList);
				}

			}
			
		}
	}; 
	
    /**
     * Shown only when the server returned no categories: confirm starts a new instance of this
     * page, whose onCreate repeats the download, and cancel opens the main page, both with the
     * transition animation turned off.
     */
    public void createdialog3(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		 builder.setIcon(null); 
		 builder.setMessage("商城列表不存在,按确定刷新，按取消返回上一界面"); 		 
		 builder.setPositiveButton("确定",new DialogInterface.OnClickListener() { 
		 
		 public void onClick(DialogInterface dialog, int which) { 
			     Intent it=new Intent(P09_ecshop.this,P09_ecshop.class);
		         startActivity(it);
		         overridePendingTransition(0, 0);
	         } 
		 }).setNegativeButton("取消",new DialogInterface.OnClickListener() { 
		 public void onClick(DialogInterface dialog, int whichButton) { 
			 Intent it=new Intent(P09_ecshop.this,P03_mainAct.class);
	         startActivity(it);
	         overridePendingTransition(0, 0);
		 } 
		 }); 
		 builder.create().show();
		}
	
}
