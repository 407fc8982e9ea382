/*
 * Shows the registration terms from a string resource under a "用户注册" title.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import ttl.com.cn.R;

public class P46_registrule  extends BaseActivity {
	private  TextView registrule_tv,tv;
	private Button title_btn1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p46_registrule);
		hideBottom();
		
		registrule_tv = (TextView) findViewById(R.id.registrule_tv);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		tv = (TextView) findViewById(R.id.title_tv);
		registrule_tv.setText(R.string.registrule);
		tv.setText("用户注册");
		
		title_btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // Only finishes, returning to the screen below. There is no transition override
				 // here.
				 finish();
			}
		});
		
	}
}
