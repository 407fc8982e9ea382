/*
 * Shows the rule text of one auction activity, fetched from auctionService/getActivityRule for the
 * activityId held by MyApplication and rendered as HTML once the handler gets it. The title shows
 * at most the first 8 characters of the "name" value, and the buttons lead to P37_addsale,
 * P19_activity_1 or nowhere.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.GetActivityRuleZengjiaDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * Rules tab of the auction activity screens; btn_37_rule_1 switches to P37_addsale.
 */
public class P37_addsalerule extends BaseActivity {

	private Button btn_37_rule_1;
	private Button btn_37_rule_2;

	private Button title_btn1;
	private TextView tv;

	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;

	private TextView tv_37_rule;

	private GetActivityRuleZengjiaDown gp;

	private MyApplication myApplication;

	private List<String> params = new ArrayList<String>();

	private static final int LIST_INFO = 0x01;
	/**
	 * onClickListener ignores clicks from a view whose id equals show_id; it starts as the rules
	 * button itself.
	 */
	private int show_id = R.id.btn_37_rule_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p37_addsalerule);
		hideBottom();
		initWight();
		myApplication = (MyApplication) getApplication();

		// Adding "" turns any value into text, a null one included, and titles longer than 8
		// characters are cut, so a 10-character name shows only its first 8.
		String pname = b.get("name") + "";
		if (pname.length() <= 8) {
			tv.setText(pname);
		} else {
			tv.setText(pname.substring(0, 8));
		}

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		String methodName = "auctionService/getActivityRule";
		params.add("activityId="
				+ myApplication.getCategoryHashValue("activityId"));

		// Dismissed only in the handler's LIST_INFO branch.
		progressDialog.show();
		gp = new GetActivityRuleZengjiaDown(handler, methodName, params);
		gp.start();

	}

	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_37_rule_1 = (Button) findViewById(R.id.btn_37_rule_1);
		btn_37_rule_2 = (Button) findViewById(R.id.btn_37_rule_2);
		tv_37_rule = (TextView) findViewById(R.id.tv_37_rule);

		title_btn1 = (Button) findViewById(R.id.title_btn1);

		btn_37_rule_1.setOnClickListener(onClickListener);
		btn_37_rule_2.setOnClickListener(onClickListener);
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
		// Marks this tab and bottom_btn4 as the current ones each time the screen returns.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		btn_37_rule_2.setBackgroundResource(R.drawable.top_right_h);

	}

	// handle different button
	// switch to the activity list, stay on the rules or go back
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (show_id != v.getId()) {
				// Clearing params drops the activityId entry from onCreate before any navigation.
				params.clear();
				switch (v.getId()) {

				case R.id.btn_37_rule_1:
					// Reuses the intent field, retargeted with setClass, to open P37_addsale with
					// no animation.
					intent.setClass(P37_addsalerule.this, P37_addsale.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;

				case R.id.btn_37_rule_2:
					show_id = R.id.btn_28_rule_2;
					break;

				// Opens P19_activity_1 and also calls finish() on this screen.
				case R.id.title_btn1:
					intent.setClass(P37_addsalerule.this, P19_activity_1.class);
					startActivityFinish(intent);
					finish();
					overridePendingTransition(0, 0);
					break;

				}
			}
		}
	};

	private Myhandler handler = new Myhandler(P37_addsalerule.this) {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == LIST_INFO) {

				String activityRule = (String) msg.obj;
				// msg.obj is taken as an HTML string, and Html.fromHtml turns its markup into
				// styled text for tv_37_rule.
				tv_37_rule.setText(Html.fromHtml(activityRule));
				progressDialog.dismiss();
			}
		}

	};

}
