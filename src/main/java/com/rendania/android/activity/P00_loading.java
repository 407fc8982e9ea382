/*
 * A splash screen. A background thread waits one second and then posts message 2 to the handler.
 * On the main thread, the handler reads isFirst from the user_info preferences and opens the login
 * screen if it is set, or the welcome pages if not, finishing this screen either way. Helper
 * methods clear those preferences or rebuild login parameters from stored values that are XORed
 * character by character.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.mobclick.android.MobclickAgent;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P00_loading extends BaseActivity {
	private ArrayList<String> userInfo = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p00_loading);
		new Thread() {
			public void run() {
				try {
					// 延迟1秒
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			// Posting through the handler moves navigation back onto the main thread, where
			// activities are started.
			handler.sendEmptyMessage(2);
			}
		}.start();

	}

	/*
	 * 主线程操作
	 */
	Myhandler handler = new Myhandler(P00_loading.this) {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();

			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				SharedPreferences save = getSharedPreferences("user_info", MODE_PRIVATE);
				// isFirst defaults to false, so the first launch goes to P01_welcomeAct, which
				// sets it to true.
				boolean isFirst = save.getBoolean("isFirst", false);
				Intent it = new Intent();
				if (isFirst) {
					it.setClass(P00_loading.this, P02_loginAct.class);
				} else {
					it.setClass(P00_loading.this, P01_welcomeAct.class);
				}
				startActivityFinish(it);
				P00_loading.this.finish();

				break;
			default:
				break;

			}
		}
	};

	private void clearUserSave() {
		SharedPreferences save = getSharedPreferences("user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = save.edit();
		editor.clear();
		editor.commit();
	}

	private boolean getData() {
		boolean flag = false;
		SharedPreferences userinfo = getSharedPreferences("user_info", MODE_PRIVATE);
		// 获取userName
		String userName = userinfo.getString("user_name", "");
		// Each field is read only when the one before it was non-empty. The result is true only
		// when all three are present; when it is false, any entries already added stay in
		// userInfo.
		if (!userName.equals("")) {
			userName = jiemi(userName);
			userInfo.add("userName=" + userName);
			// 获取password
			String password = userinfo.getString("user_password", "");
			if (!password.equals("")) {
				password = jiemi(password);
				userInfo.add("password=" + password);
				// 获取userType
				String userType = userinfo.getString("user_type", "");
				if (!userType.equals("")) {
					userType = jiemi(userType);
					userInfo.add("userType=" + userType);
					flag = true;
				}
			}
		}

		return flag;
	}

	/**
	 * @param 解密key为11
	 */
	private String jiemi(String str) {
		// Each character is XORed with 11, so the same call both encodes and decodes: applying it
		// twice returns the input.
		char[] ch = str.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			sb.append((char) (ch[i] ^ 11));
		}
		return sb.toString();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the onPause call below, so the analytics session opens and closes with the
		// screen.
		MobclickAgent.onResume(P00_loading.this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(P00_loading.this);
	}
}
