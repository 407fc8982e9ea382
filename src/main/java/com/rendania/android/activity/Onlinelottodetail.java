/*
 * Shows one lottery gift's details and lets the user join the draw or share it. onCreate requests
 * the detail for the itemId stored in MyApplication. buyGifts sends a buy request with the session
 * id. Both replies come back through the same handler, which tells them apart by msg.what:
 * LIST_INFO fills the views and map, and 0 carries the buy result that picks an error or success
 * dialog. The share button depends on map, so it works only after the detail has arrived.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.CreateOrderLottoDown;
import com.rendania.android.download.GetActivityDetaillottoDown;
import com.rendania.android.entity.CreateOrderLotto;
import com.rendania.android.entity.GetActivityDetaillotto;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

public class Onlinelottodetail extends BaseActivity{
	private GetActivityDetaillottoDown gp;
	private CreateOrderLottoDown createOrderDown;
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	private Button btn_29_3,btn_lottodetail_1,btn_lottodetail_3;
	private TextView tv;
	private static final int LIST_INFO = 1;
	private List<GetActivityDetaillotto> ActivityList;
	private List<String> params=new ArrayList<String>();
	private ListView showLv;
	private MyApplication myApplication;
	private Button title_btn1;
	/**
	 * Filled by the detail response; the share button reads "giftName" from it, so it does nothing
	 * until the detail has arrived.
	 */
	private HashMap map;
	private TextView tv_lottodetail_giftName,tv_lottodetail_activityStock,tv_lottodetail_activityPrice,
					tv_lottodetail_participantsNo,tv_lottodetail_description;
	private ImageView image_lottodetail_picture;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlinelottodetail);
		hideBottom();
		tv=(TextView)findViewById(R.id.title_tv);
		tv.setText("活动详情");
		bottom_btn1=(Button)findViewById(R.id.bottom_btn1);
		bottom_btn2=(Button)findViewById(R.id.bottom_btn2);
		bottom_btn3=(Button)findViewById(R.id.bottom_btn3);
		bottom_btn4=(Button)findViewById(R.id.bottom_btn4);
		bottom_btn5=(Button)findViewById(R.id.bottom_btn5);
		image_lottodetail_picture=(ImageView)findViewById(R.id.image_lottodetail_picture);
		tv_lottodetail_giftName=(TextView)findViewById(R.id.tv_lottodetail_giftName);
		tv_lottodetail_activityStock=(TextView)findViewById(R.id.tv_lottodetail_activityStock);
		tv_lottodetail_activityPrice=(TextView)findViewById(R.id.tv_lottodetail_activityPrice);
		tv_lottodetail_participantsNo=(TextView)findViewById(R.id.tv_lottodetail_participantsNo);
		tv_lottodetail_description=(TextView)findViewById(R.id.tv_lottodetail_description);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		title_btn1=(Button)findViewById(R.id.title_btn1);
		btn_lottodetail_1=(Button)findViewById(R.id.btn_lottodetail_1);
		btn_lottodetail_3=(Button)findViewById(R.id.btn_lottodetail_3);
		myApplication=(MyApplication)getApplication();
		String methodName = "onlineLotteryService/getActivityDetail";
		// This is the itemId that Onlinelotto stores when a gift row is tapped.
		params.add("itemId="+myApplication.getCategoryHashValue("itemId"));
		progressDialog.show();
		// The same handler later also receives the buy reply, which is why handleMessage checks
		// two msg.what values.
		gp = new GetActivityDetaillottoDown(handler,methodName,params);
		gp.start();
		title_btn1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
				Onlinelottodetail.this.overridePendingTransition(0, 0);
			}
			
		});
		//参与抽奖按钮
		btn_lottodetail_1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				buyGifts();
			}
			
		});
		//加入分享
		btn_lottodetail_3.setOnClickListener(new View.OnClickListener() {
       
			@Override
			public void onClick(View v) {
				// Does nothing until the detail, with its gift name, has arrived.
				if (map == null || map.get("giftName") == null) {
					return;
				}
				// The shared item is identified by the same itemId that the detail request used.
				myApplication.setShare_id(myApplication.getCategoryHashValue("itemId"));
				// 1: 抽奖活动
				myApplication.setShare_type(ConstantUtil.type_activity);
				myApplication.setShare_method("onlineLotteryActivity");
				myApplication.setShare_name(map.get("giftName").toString());
				Intent intent = new Intent(Onlinelottodetail.this, P78_share.class);
                startActivityFinish(intent);
			}
        });
	}
	@SuppressWarnings("unchecked")
	private Myhandler handler = new Myhandler(this){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what ==LIST_INFO){
				map= (HashMap) msg.obj;
				
    			// An empty map opens the retry dialog, and progressDialog is not dismissed on this
    			// path.
    			if(map.size()==0){
    			    createdialog3();
    			}else{
    				SimpleImageLoader.showImg(image_lottodetail_picture, (String)map.get("picture"), false);
    				tv_lottodetail_giftName.setText((String)map.get("giftName"));
    				tv_lottodetail_activityStock.setText((String)map.get("activityStock"));
    				tv_lottodetail_activityPrice.setText((String)map.get("activityPrice"));
    				tv_lottodetail_participantsNo.setText((String)map.get("participantsNo"));
    				// The description is treated as HTML, so its markup is rendered rather than
    				// shown as text.
    				tv_lottodetail_description.setText(Html.fromHtml((String)map.get("description")));
    				progressDialog.dismiss();
        		}
            }
			if(msg.what ==0){
				CreateOrderLotto createOrder=(CreateOrderLotto)msg.obj;
    			// getResultCode must not be null here. Only "ERROR" shows the server's message,
    			// and any other code is taken as success.
    			if(createOrder.getResultCode().equals("ERROR")){
    				String message=createOrder.getErrorMessage();
    				createnewdialog(message);
    			}else{
			    createdialogtwo();
    			}
				// Runs after either dialog opens, so the progress dialog is closed on both the
				// error and the success path.
				progressDialog.dismiss();
			}
		}
	
	
	};
	/**
	 * Sends the buy request. params is cleared first, so it holds only this request's itemId.
	 */
	public void buyGifts(){
		myApplication=(MyApplication)getApplication();
		String methodName = "onlineLotteryService/buyGifts";
		params.clear();
		params.add("itemId="+myApplication.getCategoryHashValue("itemId"));
		// The session id is passed beside params, not inside it, so params holds just the itemId
		// entry.
		String sessionId=myApplication.getSessionID();
		progressDialog.show();
		createOrderDown=new CreateOrderLottoDown(handler,methodName,params,sessionId,myApplication);
		createOrderDown.start();
	}
	/**
	 * Shows a message such as the server's error text. OK only closes the dialog, leaving this
	 * screen open so the user can try again.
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
	 * Shown after a buy reply that is not "ERROR". OK moves to P19_activity_1 through
	 * startActivityFinish.
	 */
	public void createdialogtwo(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("抽奖成功,请等待开奖时间");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(Onlinelottodetail.this,P19_activity_1.class);
				startActivityFinish(it);
				Onlinelottodetail.this.overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}
	/**
	 * Shown when the detail map is empty. OK starts Onlinelotto again with startActivity, and this
	 * screen is not finished by the dialog.
	 */
	public void createdialog3(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("由于网络繁忙,请稍候再试.");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(Onlinelottodetail.this,Onlinelotto.class);
				startActivity(it);
				Onlinelottodetail.this.overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}
	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}
}
