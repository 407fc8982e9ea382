/*
 * Shows the rules of the flash-sale activity whose id is kept in the application-wide category
 * map, as HTML fetched in the background. onCreate sets the title from the name extra passed by
 * the list screen, then starts GetActivityRuleMiaoShaDown. Its result reaches handler and is
 * rendered into tv_28_rule. The left tab goes back to the list screen, and the title button closes
 * this one.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendania.android.download.GetActivityRuleMiaoShaDown;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P28_onehitrule extends BaseActivity {
	private TextView tv, tv_28_rule, tv_20_time_2;

	private Button btn_28_rule_1, btn_28_rule_2, title_btn1;

	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;

	private MyApplication myApplication;
	private static final int LIST_INFO = 1;
	private GetActivityRuleMiaoShaDown gp;
	private List<String> params = new ArrayList<String>();
	/**
	 * Starts as the rule tab, so clicking that tab does nothing.
	 */
	private int show_id = R.id.btn_28_rule_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p28_onehitrule);
		hideBottom();
		initWight();
		myApplication = (MyApplication) getApplication();
		// Appending an empty string turns a missing extra into the text null; names longer than 8
		// characters, for example 12, are cut to their first 8.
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

		String methodName = "miaoShaService/getActivityRule";
		// The request carries only the activity id; the rules are not paged.
		params.add("activityId="
				+ myApplication.getCategoryHashValue("activityId"));
		progressDialog.show();
		gp = new GetActivityRuleMiaoShaDown(handler, methodName, params);
		gp.start();
	}

	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);

		btn_28_rule_1 = (Button) findViewById(R.id.btn_28_rule_1);
		btn_28_rule_2 = (Button) findViewById(R.id.btn_28_rule_2);

		tv_28_rule = (TextView) findViewById(R.id.tv_28_rule);

		title_btn1 = (Button) findViewById(R.id.title_btn1);

		btn_28_rule_1.setOnClickListener(onClickListener);
		btn_28_rule_2.setOnClickListener(onClickListener);

		title_btn1.setOnClickListener(onClickListener);

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

	}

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
				case R.id.btn_28_rule_1:
					// The list screen it opens fetches its first page again.
					intent.setClass(P28_onehitrule.this, P28_onehit.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);

					break;
				case R.id.btn_28_rule_2:
					show_id = R.id.btn_28_rule_2;

					break;

				default:
					break;
				}
			}

		}
	};
	Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case LIST_INFO:
				String listData = (String) msg.obj;
				// Html.fromHtml turns the markup tags in the response into styled text.
				tv_28_rule.setText(Html.fromHtml(listData));
				progressDialog.dismiss();

				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		// Highlights the rule tab each time the screen resumes.
		btn_28_rule_2.setBackgroundResource(R.drawable.top_right_h);

	}
}
