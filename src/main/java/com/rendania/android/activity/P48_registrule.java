/*
 * Shows the registration agreement text from a string resource in a scrollable layout with a title
 * bar, reached from the agreement link on the registration screen, and closes when the title back
 * button is pressed.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ttl.com.cn.R;

/**
 * 注册服务协议
 */
public class P48_registrule extends BaseActivity {

	private Button title_btn1;
	private TextView tv;

	private TextView registrule_tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.p46_registrule);
		hideBottom();

		registrule_tv2 = (TextView) this.findViewById(R.id.registrule_tv);

		title_btn1 = (Button) this.findViewById(R.id.title_btn1);
		tv = (TextView) this.findViewById(R.id.title_tv);
		// The agreement text is a string resource, so editing it needs no code change here.
		registrule_tv2.setText(R.string.registrule);
		tv.setText("用户注册");
		title_btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only finishes this screen, returning to the registration form.
				finish();

			}
		});
	}

}
