/*
 * Management center: shows the user's summary and links to screens for account settings, orders,
 * favorites, balance, password, cart, invitations, notes and chests. onCreate starts a
 * UserInfoDown request whose reply fills the summary through handler. The logout button sends a
 * UserQuitDown request to the same handler, which goes to the login screen on what 2. A second
 * handler, referhandler, caches the newest luck bulletin and its fetch time in MyApplication.
 * onCreate fetches the bulletin again only when that cache is more than three minutes old.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.rendania.android.download.UserInfoDown;
import com.rendania.android.download.UserQuitDown;
import com.rendania.android.entity.LuckBulletin;
import com.rendania.android.entity.UserInfo;
import com.rendania.android.entity.YoumengClick;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;

import ttl.com.cn.R;

/**
 * 管理中心
 * 
 * @Package com.rendania.android.activity
 * @FileName: P43_manage.java
 */
public class P43_manage extends BaseActivity {
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button title_btn2;
	private RelativeLayout btn_43_1;
	private RelativeLayout btn_43_2;
	private RelativeLayout btn_43_3;
	private RelativeLayout btn_43_4;
	private RelativeLayout btn_43_5;
	private RelativeLayout btn_43_6;
	private RelativeLayout btn_43_7;
	private LinearLayout btn_linear_43_1;
	private LinearLayout btn_linear_43_2;
	private TextView tv;

	private TextView userName;
	private TextView login_time;
	private TextView score;
	private TextView message_count;
	private TextView user_box;
	private TextView winning;
	private TextView winning_title;
	private UserInfo userInfo;

	private LuckBulletin luckBulletin;
	private MyApplication myApplication;

	/**
	 * Unlike handler, this does not call super.handleMessage. It caches only the first bulletin of
	 * a non-empty reply, together with the current time. An empty reply leaves the timestamp
	 * unchanged, so the next onCreate fetches again.
	 */
	Myhandler referhandler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			if (msg.what == Myhandler.LIST_INFO) {
				ArrayList<LuckBulletin> luckBulletins = (ArrayList<LuckBulletin>) msg.obj;
				if (luckBulletins.size() > 0) {
					myApplication.setLuckBulletinTime(System
							.currentTimeMillis());
					myApplication
							.setLuckBulletin(luckBulletins
									.get(0));

				}
			}
		}

	};

	View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent it = new Intent();
			switch (v.getId()) {
			case R.id.btn_43_1:// 账户设定
				// User type "2" opens P56_mydata, and any other type opens P56_mydata_2;
				// getUserType must not return null here.
				if (myApplication.getUserType().equals("2"))
				{
					it.setClass(P43_manage.this, P56_mydata.class);
				} else {
					it.setClass(P43_manage.this, P56_mydata_2.class);
				}
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				break;
			case R.id.btn_43_4:// 余额明细

				it.setClass(P43_manage.this, P59_accounthistory.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				break;
			case R.id.btn_43_3:// 我的收藏

				// An analytics event is recorded before leaving; the same happens for the orders,
				// chest, cart, password and invitation screens.
				MobclickAgent.onEvent(P43_manage.this,
						YoumengClick.mycollect_id);

				it.setClass(P43_manage.this, P62_mycollect.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				break;

			case R.id.title_btn2:// 退出
				// The dialog opened here is closed by handler, which dismisses it first for every
				// reply.
				progressDialog.show();
				new UserQuitDown(handler, "userService/logout",
						new ArrayList<String>(), myApplication.getSessionID(),
						myApplication).start();
				break;
			case R.id.btn_linear_43_1:
				it.setClass(P43_manage.this, P52_sitenote.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);

				break;
			case R.id.btn_linear_43_2:// 箱子

				MobclickAgent
						.onEvent(P43_manage.this, YoumengClick.mychest_id);
				it.setClass(P43_manage.this, P54_mychest.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);

				break;
			case R.id.btn_43_6:// 购物车

				MobclickAgent.onEvent(P43_manage.this,
						YoumengClick.shopping_id);
				it.setClass(P43_manage.this, P14_cart.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);

				break;
			case R.id.btn_43_2:// 我的订单

				MobclickAgent.onEvent(P43_manage.this, YoumengClick.myorder_id);
				it.setClass(P43_manage.this, P57_myorder.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);

				break;
			case R.id.btn_43_5:// 修改密码

				MobclickAgent.onEvent(P43_manage.this,
						YoumengClick.changepassword_id);
				it.setClass(P43_manage.this, P61_changepassword.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);

				break;
			case R.id.btn_43_7:// 邀请

				MobclickAgent.onEvent(P43_manage.this, YoumengClick.yaoqing_id);
				it.setClass(P43_manage.this, P44_yaoqing.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p43_manage);
		hideBottom();
		myApplication = (MyApplication) getApplication();

		userName = (TextView) findViewById(R.id.userName);
		login_time = (TextView) findViewById(R.id.login_time);
		score = (TextView) findViewById(R.id.price);
		message_count = (TextView) findViewById(R.id.message_count);
		user_box = (TextView) findViewById(R.id.user_box);

		// Finishes every tracked activity other than this one whose local class name differs from
		// the P03_mainAct string, so only the main screen is kept beneath this one.
		for (int i = 0; i < myApplication.getActivities().size(); i++) {
			if (myApplication.getActivities().get(i) != this) {
				if (!myApplication
						.getActivities()
						.get(i)
						.getLocalClassName()
						.equals(
								"com.rendania.android.activity.P03_mainAct")) {
					myApplication.getActivities().get(i).finish();
				}
			}
		}

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// 账户设定
		btn_43_1 = (RelativeLayout) findViewById(R.id.btn_43_1);
		btn_43_2 = (RelativeLayout) findViewById(R.id.btn_43_2);
		btn_43_3 = (RelativeLayout) findViewById(R.id.btn_43_3);
		btn_43_4 = (RelativeLayout) findViewById(R.id.btn_43_4);
		btn_43_5 = (RelativeLayout) findViewById(R.id.btn_43_5);
		btn_43_6 = (RelativeLayout) findViewById(R.id.btn_43_6);
		btn_43_7 = (RelativeLayout) findViewById(R.id.btn_43_7);

		btn_43_1.setOnClickListener(onClickListener);
		btn_43_2.setOnClickListener(onClickListener);
		btn_43_3.setOnClickListener(onClickListener);
		btn_43_4.setOnClickListener(onClickListener);
		btn_43_5.setOnClickListener(onClickListener);
		btn_43_6.setOnClickListener(onClickListener);
		btn_43_7.setOnClickListener(onClickListener);

		title_btn2 = (Button) findViewById(R.id.title_btn2);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("管理中心");

		btn_linear_43_1 = (LinearLayout) findViewById(R.id.btn_linear_43_1);
		btn_linear_43_2 = (LinearLayout) findViewById(R.id.btn_linear_43_2);

		// The logout button shares the listener with the menu rows; the switch on the view id
		// tells them apart.
		title_btn2.setOnClickListener(onClickListener);
		btn_linear_43_1.setOnClickListener(onClickListener);
		btn_linear_43_2.setOnClickListener(onClickListener);

		// The dialog is shown before the thread starts, so handler's dismiss call always finds it
		// open.
		progressDialog.show();
		new UserInfoDown(handler, "userService/myNta",
				new ArrayList<String>(), myApplication.getSessionID(),
				myApplication).start();

		// 距上次获取超过3分钟时刷新中奖公告
		if (System.currentTimeMillis() - myApplication.getLuckBulletinTime() > (1000 * 60 * 3))
			getluckBulletin(referhandler);
	}

	/**
	 * Serves both the user-info and the logout requests; the what code of each message, not its
	 * sender, selects the branch.
	 */
	Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// On what 0, the reply object is a UserInfo whose fields go directly into the
				// summary text views.
				userInfo = (UserInfo) msg.obj;
				userName.setText(userInfo.getUserName());
				login_time.setText(userInfo.getLastLoginTime());
				score.setText(userInfo.getScore());
				message_count.setText(userInfo.getMessageAmount());
				user_box.setText(userInfo.getBoxAmount());
				break;
			case 2:
				Intent it = new Intent();
				// On what 2, login data is cleared before the login screen starts and this screen
				// is left; other codes only close the dialog.
				it.setClass(P43_manage.this, P02_loginAct.class);
				overridePendingTransition(0, 0);
				myApplication.clearUserLoginData();
				startActivityFinish(it);
				break;
			default:
				break;
			}
		}
	};

}
