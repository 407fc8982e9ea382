/*
 * Shows the rule text for one group-buy activity and links to its shopping tab. onCreate sets the
 * title from the passed name. It then sends the activityId held in MyApplication to
 * togetherBuyService/getActivityRule on a GetActivityRuleGroupDown thread, and the reply comes
 * back to handler as LIST_INFO with an HTML string. The tab and back buttons share one listener
 * that switches on view id, while the bottom bar buttons pass their clicks to the activity itself.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.GetActivityRuleGroupDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * 
 * 一元团 活动详情页面
 * 
 */
public class P32_onegroupdetail extends BaseActivity {
	private GetActivityRuleGroupDown activityRuleDown;
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;
	private List<String> params = new ArrayList<String>();
	private Button title_btn1, btn_32_rule_1, btn_32_rule_2;
	private TextView tv_32_rule, tv;

	private static final int LIST_INFO = 1;
	/**
	 * Id of the tab already on screen, and a click on that same tab is ignored. It starts as the
	 * rule tab because this page opens showing the rules.
	 */
	private int show_id = R.id.btn_32_rule_2;
	private MyApplication myApplication;

	/**
	 * 显示活动规则
	 */
	private Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == LIST_INFO) {
				// The rule arrives as an HTML string and is rendered with its markup.
				String activityRule = (String) msg.obj;
				tv_32_rule.setText(Html.fromHtml(activityRule));
				progressDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p32_onegrouprule);
		hideBottom();
		initWight();
		myApplication = ((MyApplication) getApplication());
		// Concatenating with empty text turns a null lookup into the text null instead of
		// throwing. Titles longer than 8 characters are cut: a 12-character name shows its first
		// 8, and a name of exactly 8 shows in full.
		String name = b.get("name") + "";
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
		String methodName = "togetherBuyService/getActivityRule";
		params.add("activityId="
				+ myApplication.getCategoryHashValue("activityId"));
		progressDialog.show();
		activityRuleDown = new GetActivityRuleGroupDown(handler, methodName,
				params);
		activityRuleDown.start();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A click on anything other than the current tab empties params before acting.
			if (show_id != v.getId()) {
				params.clear();
			} else {
				return;
			}

			switch (v.getId()) {
			case R.id.title_btn1:
				finish();
				overridePendingTransition(0, 0);
				break;
			case R.id.btn_32_rule_1:
				// The shopping tab opens P32_onegroupshopping through startActivityFinish, with no
				// transition animation.
				intent.setClass(P32_onegroupdetail.this,
						P32_onegroupshopping.class);
				startActivityFinish(intent);
				overridePendingTransition(0, 0);
				break;
			case R.id.btn_32_rule_2:
				show_id = R.id.btn_32_rule_2;
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 初始化控件
	 */
	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_32_rule_1 = (Button) findViewById(R.id.btn_32_rule_1);
		btn_32_rule_2 = (Button) findViewById(R.id.btn_32_rule_2);
		tv_32_rule = (TextView) findViewById(R.id.tv_32_rule);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		// The tab and back buttons use the shared listener; the bottom buttons get theirs in
		// onCreate.
		btn_32_rule_1.setOnClickListener(onClickListener);
		btn_32_rule_2.setOnClickListener(onClickListener);
		title_btn1.setOnClickListener(onClickListener);
		// 导航条按钮
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		// Reapplies top_right_h to the rule tab on every resume, alongside the bottom bar's
		// xia_4_h.
		btn_32_rule_2.setBackgroundResource(R.drawable.top_right_h);
	}
}
