/*
 * Welcome pages shown as images in a ViewFlow. The adapter attaches the listener below. A click on
 * the view tagged 2 stores isFirst=true in user_info and opens the login screen, so later launches
 * skip these pages.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import ttl.com.cn.ImageAdapter;
import ttl.com.cn.R;
import ttl.com.cn.ViewFlow;

public class P01_welcomeAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p01_welcome);
		ViewFlow viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		@SuppressWarnings("unused")
		int position = viewFlow.getSelectedItemPosition();

		View.OnClickListener onClick = new View.OnClickListener() {
			public void onClick(View v) {
				// The tag holds a number as text. Tags other than 2 fall through and do nothing.
				int id = Integer.valueOf(v.getTag().toString());
				switch (id) {
				case 2:
					SharedPreferences save = getSharedPreferences("user_info",MODE_PRIVATE);
					SharedPreferences.Editor edit = save.edit();
					edit.putBoolean("isFirst", true);
					// commit writes synchronously, so the flag is saved before the login screen
					// starts.
					edit.commit();
								
					Intent it = new Intent(P01_welcomeAct.this, P02_loginAct.class);
					P01_welcomeAct.this.startActivityFinish(it);
					P01_welcomeAct.this.finish();
					break;
				}

			}
		};
		viewFlow.setAdapter(new ImageAdapter(this, onClick), 0);

	}

}
