/*
 * Shows the help screen with the bottom bar hidden, titled 使用帮助. The five bottom buttons send
 * their clicks to the inherited handler, and the 积分产品 button opens the Jifen screen. Each time the
 * screen resumes, the fifth bottom button gets its highlighted background.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ttl.com.cn.R;

/**
 * 使用帮助（底部按钮5）：帮助条目和底部按钮。
 */
public class P64_usehelp extends BaseActivity {

	private Button btn_64_1; // 积分产品
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p64_usehelp);
		hideBottom();
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("使用帮助");

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		// Passing this as the listener means the clicks of all five bottom buttons go to the
		// onClick that this class inherits from BaseActivity, since none is declared here.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		btn_64_1 = (Button) findViewById(R.id.btn_64_1);
		btn_64_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityFinish(new Intent(P64_usehelp.this, Jifen.class));
				// Zero for both resources turns off the enter and exit animations, so the switch
				// to Jifen is instant.
				overridePendingTransition(0, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setting this in onResume rather than onCreate reapplies the selected background every
		// time the screen returns to the foreground, including after another activity changed it.
		bottom_btn5.setBackgroundResource(R.drawable.bottom_51);
	}
}
