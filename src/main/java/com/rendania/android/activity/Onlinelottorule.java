/*
 * Shows the rules of an online lottery activity. onCreate puts the shortened name in the title,
 * queues one activityId parameter, shows the progress dialog and starts GetActivityRulelottoDown.
 * The handler then receives the rules as HTML, renders them into tv_lottorule and dismisses the
 * dialog. Tab clicks either do nothing, switch to Onlinelotto or close the screen.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.GetActivityRulelottoDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class Onlinelottorule extends BaseActivity {
	private Button btn_lottorule_1,btn_lottorule_2;
	private Button title_btn1;
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
	bottom_btn5;
	private GetActivityRulelottoDown gp;
	private final static int LIST_INFO=1;
	/**
	 * Id of the tab now shown. It starts as the rules tab, so the listener below ignores clicks on
	 * that tab.
	 */
	private int show_id=R.id.btn_lottorule_2;
	private TextView tv,tv_20_time_2;
	private MyApplication myApplication;
	private TextView tv_lottorule;
	private List<String> params = new ArrayList<String>();
	View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only clicks on a view other than the shown tab act. params is emptied first, so the
			// activityId entry is dropped before the screen is left.
			if(show_id!=v.getId()){
			params.clear();
			switch(v.getId())
			{
			case R.id.btn_lottorule_2:
				show_id=R.id.btn_lottorule_2;
				break;
			case R.id.btn_lottorule_1:
				
				// Replaces this screen with Onlinelotto through startActivityFinish, and
				// overridePendingTransition(0, 0) removes the switch animation.
				Onlinelottorule.this.intent.setClass(Onlinelottorule.this, Onlinelotto.class);
				Onlinelottorule.this.startActivityFinish(Onlinelottorule.this.intent);	
				overridePendingTransition(0, 0);
			    break;
			case R.id.title_btn1:

				finish();	
				overridePendingTransition(0, 0);
				break;
	
			}
			
			}
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlinelottorule);
		hideBottom();
		initWight();
		myApplication = (MyApplication) getApplication();
		String name = "" + b.get("name");

		// The title is capped at eight characters: a ten-character name shows only its first
		// eight, and a null value becomes the text null.
		if (name.length() <= 8) {
			tv.setText(name);
		} else {
			tv.setText(name.substring(0, 8));
		}
		bottom_btn1.setOnClickListener(Onlinelottorule.this);
		bottom_btn2.setOnClickListener(Onlinelottorule.this);
		bottom_btn3.setOnClickListener(Onlinelottorule.this);
		bottom_btn4.setOnClickListener(Onlinelottorule.this);
		bottom_btn5.setOnClickListener(Onlinelottorule.this);
		String methodName = "onlineLotteryService/getActivityRule";
		// The dialog is shown before the thread starts, so the handler's dismiss comes after it.
		params.add("activityId=" + myApplication.getCategoryHashValue("activityId"));
		progressDialog.show();
		gp = new GetActivityRulelottoDown(handler, methodName, params);
		gp.start();
	}
	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_lottorule_1 = (Button) findViewById(R.id.btn_lottorule_1);
		btn_lottorule_2 = (Button) findViewById(R.id.btn_lottorule_2);
		tv_lottorule=(TextView) findViewById(R.id.tv_lottorule);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_lottorule_1.setOnClickListener(onClickListener);
		btn_lottorule_2.setOnClickListener(onClickListener);
		title_btn1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the highlighted backgrounds of the fourth bottom tab and the rules tab each
		// time the screen returns.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		btn_lottorule_2.setBackgroundResource(R.drawable.top_right_h);
	}
	private Myhandler handler=new Myhandler(this){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only LIST_INFO messages carry the rule text, as an HTML string in obj. Any other
			// message leaves the dialog showing.
			if(msg.what==LIST_INFO){
				String str=(String) msg.obj;
				tv_lottorule.setText(Html.fromHtml(str));
				progressDialog.dismiss();
			}
		}
	};
}
