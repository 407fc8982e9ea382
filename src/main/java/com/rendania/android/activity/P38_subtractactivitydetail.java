/*
 * Shows one price-cut auction item and lets the user join it by placing an order. onCreate sends
 * the stored itemId to a detail download that runs on its own thread. The reply comes back to the
 * handler, which fills the header views from the records and builds the list from all of them. The
 * join button sends the same itemId with the session id to an order download. That reply also
 * lands in the handler, under message code 2, and leads to either an error dialog or a success
 * dialog that opens the order list. Both downloads are given the same params list, which click
 * handling clears first.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.GetActivityDetailJianJiaAdapt;
import com.rendania.android.download.CreateOrderJianJiaDown;
import com.rendania.android.download.GetActivityDetailJianJiaDown;
import com.rendania.android.entity.CreateOrderJianJia;
import com.rendania.android.entity.GetActivityDetailJianJia;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P38_subtractactivitydetail extends BaseActivity {
	
	private GetActivityDetailJianJiaAdapt Activityadpter;
	private CreateOrderJianJiaDown gf;
	private GetActivityDetailJianJiaDown gp;
	private ListView showLv;
	private ImageView subdetial_im;
	private TextView subdetail_tv,tv_38_subdetail_timeInterval,tv_38_subdetail_name,tv_38_subdetail_unit,tv_38_subdetail_stock,
	tv_38_subdetail_subtractPrice,tv_38_subdetail_currentPrice,tv_38_subdetail_memberName,tv_38_subdetail_startPrice,
	tv_38_subdetail_price,tv;
	/**
	 * Collects every detail record the handler receives. The first entry feeds the header fields
	 * and the share name, and the last entry supplies the member name.
	 */
	private List<GetActivityDetailJianJia> ActivityList = new ArrayList<GetActivityDetailJianJia>();
	/**
	 * Request arguments given to both the detail and order downloads. onCreate adds the itemId,
	 * and each handled click clears the list so that submit adds exactly one itemId again.
	 */
	private List<String> params=new ArrayList<String>();
	private Button btn_38_detail_1,btn_38_detail_3,bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5,title_btn1;
	private MyApplication myApplication;
	private final	static int LIST_INFO = 1;
	/**
	 * Clicks whose view id equals this value are ignored. It is never changed in this class, so
	 * the buttons wired below act on each click as long as their ids differ from it.
	 */
	private int show_id = R.id.btn_38_1;
	View.OnClickListener onClickListener = new View.OnClickListener() {//主界面点击事件
		public void onClick(View v) {
			if(show_id != v.getId()){
				params.clear();
				switch(v.getId()) {
				case R.id.btn_38_detail_1:
					//立刻参加
					submit();
					break;
				case R.id.btn_38_detail_3:
					//分享
					// The gift name comes from the loaded detail, so share does nothing before it.
					if (ActivityList.size() == 0) {
						break;
					}
					myApplication.setShare_id(myApplication.getCategoryHashValue("itemId"));
					myApplication.setShare_type(ConstantUtil.type_activity);
					myApplication.setShare_method("subtractPriceAuctionActivity");
					myApplication.setShare_name(ActivityList.get(0).getGiftName());
					Intent intent = new Intent(P38_subtractactivitydetail.this,P78_share.class);
					startActivityFinish(intent);
					break;
				case R.id.title_btn1:
					finish();
					overridePendingTransition(0, 0);
					break;
				}
			}
		}
	};
	 private Myhandler handler = new Myhandler(this){//获取描述信息处理后的显示		
		 @Override
		 public void handleMessage(Message msg) {
			 // Dispatches on msg.what. Code 1 fills the header and builds the list, and code 3
			 // fills the same header views but leaves the adapter and member name untouched. Code
			 // 2 carries the order result.
			 super.handleMessage(msg);
			 if(msg.what == LIST_INFO){
				 // addAll appends rather than replaces, so if more records arrive later, index 0
				 // still refers to the first batch.
				 ActivityList.addAll((List<GetActivityDetailJianJia>) msg.obj);
				 if(ActivityList.size() == 0){
					// An empty reply is handled as a failed load, and the busy dialog offers a way
					// to P38_sub.
					createdialog3();
				 }			 else{		 
				 // A new adapter is built over the shared list for each code 1 message.
				 Activityadpter = new GetActivityDetailJianJiaAdapt(P38_subtractactivitydetail.this, ActivityList);
				 showLv.setAdapter(Activityadpter);
				 Activityadpter.notifyDataSetChanged();
				 String picture = ActivityList.get(0).getPicture();
				 String giftName = ActivityList.get(0).getGiftName();

				 String description = ActivityList.get(0).getDescription();
				 String startPrice = ActivityList.get(0).getStartPrice();
				 String subtractPrice = ActivityList.get(0).getSubtractPrice();
				 String activityStock = ActivityList.get(0).getActivityStock();
				 String currentPrice = ActivityList.get(0).getCurrentPrice();
				 String unit = ActivityList.get(0).getUnit();
				 // Unlike the other fields, the member name comes from the last record; with a
				 // single record both reads hit the same entry.
				 String memberName = ActivityList.get(ActivityList.size()-1).getMemberName();
				 String price = ActivityList.get(0).getPrice();
				 String timeInterval = ActivityList.get(0).getTimeInterval();
				 tv_38_subdetail_subtractPrice.setText(subtractPrice);
				 subdetail_tv.setText(description);
				 tv_38_subdetail_startPrice.setText(startPrice);
				 tv_38_subdetail_currentPrice.setText(currentPrice);
				 tv_38_subdetail_price.setText(price);
				 tv_38_subdetail_stock.setText(activityStock);
				 tv_38_subdetail_unit.setText(unit);
				 tv_38_subdetail_name.setText(giftName);
				 tv_38_subdetail_memberName.setText(memberName);
				 tv_38_subdetail_timeInterval.setText(timeInterval);
	      	 SimpleImageLoader.showImg(subdetial_im,picture,false);
             progressDialog.dismiss();
				 }	
		}
			 if(msg.what == 3){
				 // Code 3 appends to the same list, so after earlier records arrive, index 0 below
				 // is still the first record received.
				 ActivityList.addAll((List<GetActivityDetailJianJia>) msg.obj);
				 if(ActivityList.size() == 0){
						createdialog3();
					 }
				 else{
				 String picture = ActivityList.get(0).getPicture();
				 String giftName = ActivityList.get(0).getGiftName();

				 String description = ActivityList.get(0).getDescription();
				 String startPrice = ActivityList.get(0).getStartPrice();
				 String subtractPrice = ActivityList.get(0).getSubtractPrice();
				 String activityStock = ActivityList.get(0).getActivityStock();
				 String currentPrice = ActivityList.get(0).getCurrentPrice();
				 String unit = ActivityList.get(0).getUnit();
				 String price = ActivityList.get(0).getPrice();
				 String timeInterval = ActivityList.get(0).getTimeInterval();
				 tv_38_subdetail_subtractPrice.setText(subtractPrice);
				 subdetail_tv.setText(description);
				 tv_38_subdetail_startPrice.setText(startPrice);
				 tv_38_subdetail_currentPrice.setText(currentPrice);
				 tv_38_subdetail_price.setText(price);
				 tv_38_subdetail_stock.setText(activityStock);
				 tv_38_subdetail_unit.setText(unit);
				 tv_38_subdetail_name.setText(giftName);
				 tv_38_subdetail_timeInterval.setText(timeInterval);
	      	 SimpleImageLoader.showImg(subdetial_im,picture,false);
             progressDialog.dismiss();
			 }
			
			}
			 if(msg.what == 2){
				 CreateOrderJianJia createOrder= (CreateOrderJianJia) msg.obj;
				 // The result code "ERROR" shows the server's error text, and any other result
				 // code counts as success.
				 if(createOrder.getResultCode().equals("ERROR")){
				 String message = createOrder.getErrorMessage();
				 createnewdialog(message);
			 }else{
				 createdialog();}
				 // The progress dialog opened by submit is closed after either dialog is shown.
				 progressDialog.dismiss();
			 }			
		 }
	 };
	 protected void onCreate(Bundle savedInstanceState) {//载入主界面xml文件
			super.onCreate(savedInstanceState);
			// The layout must be set before initWight looks up its views, and initWight must run
			// before tv and the bottom buttons are used below.
			setContentView(R.layout.p38_subtractactivitydetail);
			hideBottom();
			initWight();
		// Must be fetched before itemId is read from it for the request.
		myApplication = (MyApplication)getApplication();
		tv.setText("活动详情");
		// The activity itself is the listener for the bottom buttons, so their clicks are handled
		// through BaseActivity.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		String methodName="subtractAuctionService/getActivityDetail";	
		params.add("itemId=" + myApplication.getCategoryHashValue("itemId"));
		progressDialog.show();
		// The download runs on its own thread and reports back through the handler as code 1.
		gp = new GetActivityDetailJianJiaDown(handler,methodName,params);
		gp.start();
		}
	 
		
	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_38_detail_1 = (Button)findViewById(R.id.btn_38_detail_1);
		btn_38_detail_1.setOnClickListener(onClickListener);
		btn_38_detail_3 = (Button)findViewById(R.id.btn_38_detail_3);
		btn_38_detail_3.setOnClickListener(onClickListener);
		title_btn1 = (Button)findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		subdetial_im = (ImageView) findViewById(R.id.subdetial_im);
		subdetail_tv = (TextView) findViewById(R.id.subdetail_tv);
		tv_38_subdetail_timeInterval = (TextView) findViewById(R.id.tv_38_subdetail_timeInterval);
		tv_38_subdetail_name = (TextView) findViewById(R.id.tv_38_subdetail_name);
		tv_38_subdetail_unit = (TextView) findViewById(R.id.tv_38_subdetail_unit);
		tv_38_subdetail_stock = (TextView) findViewById(R.id.tv_38_subdetail_stock);
		tv_38_subdetail_subtractPrice = (TextView) findViewById(R.id.tv_38_subdetail_subtractPrice);
		tv_38_subdetail_currentPrice = (TextView) findViewById(R.id.tv_38_subdetail_currentPrice);
		tv_38_subdetail_memberName = (TextView) findViewById(R.id.tv_38_subdetail_memberName);
		tv_38_subdetail_startPrice = (TextView) findViewById(R.id.tv_38_subdetail_startPrice);
		tv_38_subdetail_price = (TextView) findViewById(R.id.tv_38_subdetail_price);
		//定义中划线
		tv_38_subdetail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 	 
		showLv = (ListView)findViewById(R.id.subdetil_list_show);
	}
		 protected void onResume() {
				super.onResume();
				// Reapplied on each resume, so the fourth bottom button gets this background
				// whenever the screen returns to the foreground.
				bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		 }
		 /**
		  * Relies on the click handler having cleared params first. The order download also
		  * receives the session id and the application object, and its reply reaches the handler
		  * as code 2.
		  */
		 public void submit(){
			 	String methodName="subtractAuctionService/createOrder";
				params.add("itemId=" + myApplication.getCategoryHashValue("itemId"));
				String sessionId = myApplication.getSessionID();
				progressDialog.show();
				gf = new CreateOrderJianJiaDown(handler,methodName,params,sessionId,myApplication);
				gf.start();
		 }
		
	    /**
	     * Success dialog: confirm opens the order list, and cancel only closes the dialog and
	     * leaves this screen open.
	     */
	    public void createdialog(){
	  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  		builder.setIcon(null);
	      	builder.setMessage("减价拍卖成功,确定后后查看您的订单");
	  		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) {
	  				//跳转到我的订单
	  				Intent it = new Intent(P38_subtractactivitydetail.this, P57_myorder.class);
					startActivityFinish(it);
					overridePendingTransition(0, 0);
	  			}
	  		});
	  		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) {
	  				dialog.dismiss();
	  			}
	      	});
	      	builder.create().show();		
	      }
	    /**
	     * Shows the server's message, and its single button only closes the dialog.
	     */
	    public void createnewdialog(String message){
	  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  		builder.setIcon(null);
	      	builder.setMessage(message);
	  		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) {
	  				dialog.dismiss();
	  			}
	  		});	  					
	      	builder.create().show();		
	      }
	    /**
	     * Shown when the detail reply is empty. Confirm starts P38_sub without finishing this
	     * activity, and there is no cancel button.
	     */
	    public void createdialog3(){
	  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  		builder.setIcon(null);
	      	builder.setMessage("由于网络繁忙,请稍候再试.");
	  		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) {
	  				Intent it = new Intent(P38_subtractactivitydetail.this, P38_sub.class);
					startActivity(it);
					overridePendingTransition(0, 0);
	  			}
	  		});
	      	builder.create().show();		
	      }
	    
}
