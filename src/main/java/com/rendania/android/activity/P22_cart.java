/*
 * Shows the cart kept in the application-wide preferential cart list, with its total quantity, its
 * total price and the user's score. initWight wires the views and the list adapter. It then posts
 * message 2 so the handler totals the cart on the main thread. It also starts UserInfoDown, whose
 * UserInfo result comes back to the same handler as message 0. Two buttons leave the cart:
 * btn_22_1 goes to order confirmation in P24_indent and btn_22_2 goes to P20_crazyshopping.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.AddToCartCrazyAdapt;
import com.rendania.android.download.UserInfoDown;
import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.entity.UserInfo;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P22_cart extends BaseActivity {
	private TextView tv;
	private Button btn_22_1;
	private Button btn_22_2;
	private Button crazy_list_btn;
	private TextView tv_22_1;
	private TextView tv_22_stock;
	private TextView tv_22_price;
	private ListView showLv;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private List<AddToPreferentialCart> list;
	private AddToCartCrazyAdapt Activityadpter;
	private List<AddToPreferentialCart> ActivityList = new ArrayList<AddToPreferentialCart>();
	private List<String> params = new ArrayList<String>();
	private int show_id = R.id.btn_22_1;
	private TextView tv_22_unit;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p22_cart);
		hideBottom();
		initWight();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		tv.setText("购物车");
		// The five bottom buttons are routed to this activity's own onClick, not to the
		// onClickListener below.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
	}

	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_22_1 = (Button) findViewById(R.id.btn_22_1);
		btn_22_2 = (Button) findViewById(R.id.btn_22_2);
		tv_22_1 = (TextView) findViewById(R.id.tv_22_1);
		tv_22_stock = (TextView) findViewById(R.id.tv_22_stock);
		tv_22_price = (TextView) findViewById(R.id.tv_22_price);
		btn_22_1.setOnClickListener(onClickListener);
		btn_22_2.setOnClickListener(onClickListener);
		tv_22_unit = (TextView) findViewById(R.id.tv_22_unit);

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		showLv = (ListView) findViewById(R.id.crazyshopping_cart_list);
		Activityadpter = new AddToCartCrazyAdapt(this, myApplication, handler);
		showLv.setAdapter(Activityadpter);
		Activityadpter.notifyDataSetChanged();
		// Shows the number of cart entries until message 2 replaces it with the summed quantity;
		// entries with counts 2 and 3 first read 2, then 5.
		tv_22_stock.setText(myApplication.getAddToPreferentialCartList().size() + "");
		// Totals are computed through the handler, so they run after onCreate returns, on the main
		// thread.
		handler.sendEmptyMessage(2);
		progressDialog.show();
		new UserInfoDown(handler, "userService/myNta", new ArrayList<String>(), myApplication.getSessionID(), myApplication).start();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			params.clear();
			switch (v.getId()) {
			case R.id.btn_22_1:
				intent.setClass(P22_cart.this, P24_indent.class);
				startActivityFinish(intent);
				// Passing 0 for both animations turns off the screen transition.
				overridePendingTransition(0, 0);
				break;
			case R.id.btn_22_2:
				intent.setClass(P22_cart.this, P20_crazyshopping.class);
				startActivityFinish(intent);
				overridePendingTransition(0, 0);
				break;
			}
		}
	};

	private Myhandler handler = new Myhandler(P22_cart.this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				userInfo = (UserInfo) msg.obj;
				// When what is 0, msg.obj must be the UserInfo delivered by UserInfoDown.
				tv_22_1.setText(userInfo.getScore());
				break;
			case 2:
				progressDialog.dismiss();
				list = myApplication.getAddToPreferentialCartList();
				double price = 0;
				int sum = 0;
				// Each count and preferential price is a string parsed here, so a non-numeric
				// value throws NumberFormatException. Counts "2" and "3" at prices "10.5" and "4"
				// give sum 5 and price 2*10.5 + 3*4 = 33.0, shown as "5" and "33.0". An empty cart
				// shows "0" and "0.0".
				for (int i = 0; i < list.size(); i++) {
					int count = Integer.parseInt(list.get(i).getCount());
					price += Double.parseDouble(list.get(i).getPreferentialPrice()) * count;
					sum += count;
				}
				tv_22_stock.setText(Integer.toString(sum));
				tv_22_price.setText(Double.toString(price));
				// The list is refreshed after the totals so its rows match the cart just summed.
				Activityadpter.notifyDataSetChanged();
				break;
			}
			// This runs for every message, so the progress dialog is dismissed whatever what value
			// arrives.
			progressDialog.dismiss();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume so bottom_btn4 shows this drawable whenever the screen comes
		// back to the front.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}

}
