/*
 * Shows the rule text of one activity, with a title taken from the value stored under "name".
 * onCreate builds the request parameter from the application's "activityId" entry and starts
 * GetActivityRuleDown. The rule string it returns reaches the handler as LIST_INFO and is rendered
 * as HTML. The top buttons either stay on this view, switch to P20_crazyshopping or go back.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.GetActivityRuleDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P27_crazyshopping extends BaseActivity {
	private TextView tv;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button btn_27_1;
	private Button btn_27_2;
	private Button title_btn1;
	private TextView tv_20_time_2;
	private TextView tv_27;
	private List<String> params = new ArrayList<String>();
	private MyApplication myApplication;
	private GetActivityRuleDown gp;

	/**
	 * 请求成功
	 */
	private final static int LIST_INFO = 0x0001;
	/**
	 * Id of the tab currently shown; clicks on the view with this id are ignored.
	 */
	private int show_id = R.id.btn_27_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p27_crazyshopping);
		hideBottom();
		initWight();
		myApplication = (MyApplication) getApplication();
		// 标题最多显示8个字符
		String name = "" + b.get("name");
		if (name.length() <= 8) {
			tv.setText(name);
		} else {
			tv.setText(name.substring(0, 8));
		}
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		String methodName = "preferentialService/getActivityRule";
		
		// Sent as the single parameter "activityId=<value>"; params is still empty at this point,
		// so it holds only this entry.
		params.add("activityId="+myApplication.getCategoryHashValue("activityId"));
		progressDialog.show();
		gp = new GetActivityRuleDown(handler, methodName, params);
		gp.start();
	}

	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_27_1 = (Button) findViewById(R.id.btn_27_1);
		btn_27_2 = (Button) findViewById(R.id.btn_27_2);
		tv_27 = (TextView) findViewById(R.id.tv_27);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_27_1.setOnClickListener(onClickListener);
		btn_27_2.setOnClickListener(onClickListener);
		title_btn1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Because show_id starts as btn_27_2, pressing that button does nothing, and the
			// btn_27_2 case only ever sets the id show_id already holds.
			if (show_id != v.getId()) {
				params.clear();
				switch (v.getId()) {
				case R.id.btn_27_2:
					show_id = R.id.btn_27_2;

					break;
				case R.id.btn_27_1:
					intent.setClass(P27_crazyshopping.this, P20_crazyshopping.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;
				case R.id.title_btn1:
					// Back finishes the screen with no transition animation.
					finish();
					overridePendingTransition(0, 0);
					break;
				}
			}
		}
	};
	private Myhandler handler = new Myhandler(P27_crazyshopping.this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LIST_INFO:
				String activityRule = (String)msg.obj;
				// The rule arrives as an HTML string and is rendered with its markup applied; only
				// this message closes the progress dialog shown in onCreate.
				tv_27.setText(Html.fromHtml(activityRule));
				progressDialog.dismiss();
				break;
			
			}

		}
	};

	
	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		// Sets btn_27_2's background on each resume, matching show_id, which marks the same button
		// as current.
		btn_27_2.setBackgroundResource(R.drawable.top_right_h);
		
	}
}
