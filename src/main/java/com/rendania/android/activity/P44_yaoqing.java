/*
 * Sends an invite request for the phone number typed on this screen and reports the server's
 * answer in a dialog. A tap on the send button calls getData, which puts the number into the
 * reused params list, shows the progress dialog and starts a FasongHaoyouDown built with the
 * handler and the session id from MyApplication. The handler reads message what 2 as a Yaoqing
 * result. It shows either that result's error message or a fixed success message, then closes the
 * progress dialog.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendania.android.download.FasongHaoyouDown;
import com.rendania.android.entity.NtaBulletin;
import com.rendania.android.entity.Yaoqing;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P44_yaoqing extends BaseActivity{
	private EditText phone_number;
	private Button fasong;
	private MyApplication myApplication;
	private long count=0;
	/**
	 * Shared between sends and cleared at the start of each getData call, so only the latest
	 * number is ever passed.
	 */
	private List<String> params=new ArrayList<String>();
	private FasongHaoyouDown gf;
	private TextView tv,tvtime;
	private Button title_btn1;
	private final static int LIST_INFO=1;
	private List<NtaBulletin> ActivityList;
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	private LinearLayout linear_layout;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.p44_yaoqinghaoyou);
		hideBottom();
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		title_btn1= (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(this);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		myApplication=(MyApplication)this.getApplication();
		fasong=(Button) findViewById(R.id.btn_fasong);
		fasong.setOnClickListener(this);
		phone_number=(EditText) findViewById(R.id.edit_phonenumber);
		tv=(TextView) findViewById(R.id.title_tv);
		tvtime=(TextView) findViewById(R.id.tv_time);
		tv.setText("邀请好友");
		// This replaces the activity listener set a few lines above, so the back button only
		// closes the screen, with no transition animation.
		title_btn1.setOnClickListener(new View.OnClickListener(){//标题的返回按钮
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(0, 0); 
			}
		});
		// This also replaces the activity listener set earlier on the send button, so a tap always
		// goes straight to getData.
		fasong.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				getData();
			}
		});
	}
	/**
	 * Only what 2 is acted on, and msg.obj must then be a Yaoqing; any other what falls through
	 * without closing the progress dialog.
	 */
	private Myhandler handler =new Myhandler(this){
		@Override 
	    public void handleMessage(Message msg) { 
		super.handleMessage(msg);
	      switch (msg.what) { 
	     case 2:{	    	   
	    	   Yaoqing yaoqing=(Yaoqing) msg.obj;
	    	   // Only the exact code "ERROR" counts as failure; any other non-null code shows the
	    	   // success dialog.
	    	   if(yaoqing.getResultCode().equals("ERROR"))
	    	   {
	    		final   String  message=yaoqing.getErrorMessage();
	    		createnewdialog(message);
	    	   }
	    	   else
	    	   {
	    	   createdialog();
	    	   }
	    	   progressDialog.dismiss();
	     }
	      }
	    }

	};
	/**
	 * Builds a single "key=value" parameter for the "userService/invite" call and starts a
	 * FasongHaoyouDown with this screen's handler, so the reply comes back through handleMessage.
	 */
	public void getData(){
		String methodName="userService/invite";

		params.clear();
		// The text is sent as typed without checking, e.g. 13800000000 becomes
		// "mobile=13800000000" and an empty field becomes "mobile=".
		params.add("mobile="+phone_number.getText().toString());
		String sessionId=myApplication.getSessionID();
		// The dialog is shown before the FasongHaoyouDown starts, so the handler's dismiss always
		// has an open dialog to close.
		progressDialog.show();
		gf=new FasongHaoyouDown(handler,methodName,params,sessionId,myApplication);
		gf.start();
		}
    protected void onResume() {
		super.onResume();
	}	
    /**
     * Shows the server's error text with one button that only closes the dialog, and closes the
     * progress dialog too.
     */
    public void createnewdialog(String message){
    	AlertDialog.Builder build=new AlertDialog.Builder(this);
 		build.setIcon(null);
 		build.setMessage(message);
 		build.setPositiveButton("确定",new DialogInterface.OnClickListener() {
 			@Override
 			public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
 			}
 		});
 		build.create().show();
 		progressDialog.dismiss();
    }
	  /**
	   * Shows the fixed success text; the handler closes the progress dialog after this returns.
	   */
	  public void createdialog(){
	    	AlertDialog.Builder build=new AlertDialog.Builder(this);
	 		build.setIcon(null);
	 		build.setMessage("发送成功");
	 		build.setPositiveButton("确定",new DialogInterface.OnClickListener() {
	 			@Override
	 			public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
	 			}
	 		});
	 		build.create().show();
	    }
	  }
