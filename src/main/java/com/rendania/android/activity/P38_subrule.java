/*
 * Shows the rules text of the subtract-auction activity whose id is held in the application-wide
 * map. onCreate sets the title from the "name" extra, then asks a downloader for the rule. The
 * handler receives the rule as an HTML string, renders it, and dismisses the progress dialog. The
 * first tab returns to the gift list screen.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.GetActivityRuleJianJiaDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * @Title: P38_subrule.java
 * @Package com.rendania.android.activity
 */
public class P38_subrule extends BaseActivity {

	/*************************************************** 全局变量 **********************************************/
	private static final int LIST_INFO = 1;

	/*************************************************** 外部控件 **********************************************/
	private Button btn_38_rule_1, btn_38_rule_2,title_btn1;
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;
	private TextView tv, tv_38_rule;

	/*************************************************** 全局变量 **********************************************/

	private List<String> params = new ArrayList<String>();
	private GetActivityRuleJianJiaDown gp;

	/**
	 * The rules tab is the one shown, so clicks on it are ignored by the listener.
	 */
	private int show_id = R.id.btn_38_rule_2;

	private MyApplication myApplication;

	/**
	 * @Description: 点击响应事件
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (show_id != v.getId()) {
				params.clear();
				switch (v.getId()) {
				case R.id.title_btn1:
					finish();
					overridePendingTransition(0, 0);
					break;
				case R.id.btn_38_rule_1:
					// Opens the gift list screen, which loads page 1 again.
					intent.setClass(P38_subrule.this, P38_sub.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;
				case R.id.btn_38_rule_2:
					show_id = R.id.btn_38_rule_2;
					break;
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p38_subrule);
		hideBottom();
		initWight();
		myApplication = ((MyApplication) this.getApplication());
		// String concatenation turns a missing "name" into the four-character text "null" instead
		// of throwing; longer names are cut to their first 8 characters.
		String name = b.get("name")+"";
		if(name.length()<=8){
			tv.setText(name);
		}else{
			tv.setText(name.substring(0, 8));
		}
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
			String methodName = "subtractAuctionService/getActivityRule";
			// Only the activity id is sent, read from the same application-wide map the gift list
			// uses.
			params.add("activityId="
					+ myApplication.getCategoryHashValue("activityId"));
			progressDialog.show();
			gp = new GetActivityRuleJianJiaDown(handler, methodName, params);
			gp.start();
	}

	private void initWight() {
		tv = (TextView) this.findViewById(R.id.title_tv);
		btn_38_rule_1 = (Button) this.findViewById(R.id.btn_38_rule_1);
		btn_38_rule_2 = (Button) this.findViewById(R.id.btn_38_rule_2);
		tv_38_rule = (TextView) this.findViewById(R.id.tv_38_rule);
		title_btn1 = (Button) this.findViewById(R.id.title_btn1);
		btn_38_rule_1.setOnClickListener(onClickListener);
		btn_38_rule_2.setOnClickListener(onClickListener);
		title_btn1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) this.findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) this.findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) this.findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) this.findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) this.findViewById(R.id.bottom_btn5);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		// The rules tab is highlighted again on every resume, not just once when the screen is
		// created.
		btn_38_rule_2.setBackgroundResource(R.drawable.top_right_h);
	}

	private Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == LIST_INFO) {
				String activityRule = (String) msg.obj;
				// The rule arrives as HTML markup, so it is converted to styled text rather than
				// shown raw.
				tv_38_rule.setText(Html.fromHtml(activityRule));
				progressDialog.dismiss();
			}
		}

	};

}
