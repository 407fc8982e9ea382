/*
 * Confirms a submitted order by showing the order number that P24_indent passes in. It offers two
 * ways out: the order list in P57_myorder, or back to P20_crazyshopping. Everything is wired in
 * onCreate, and no request is made here.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.CreateOrderTwoDown;
import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.entity.CreateOrderTwo;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P26_submitok extends BaseActivity {
	private TextView tv;
	private Button btn_26_1;
	private Button btn_26_2;
	private ListView showLv;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private List<AddToPreferentialCart> list;
	private MyApplication myApplication;
	private List<CreateOrderTwo> ActivityList = new ArrayList<CreateOrderTwo>();
	private List<String> params = new ArrayList<String>();
	private int show_id = R.id.btn_26_1;
	private TextView tv_submitok_number;
	private CreateOrderTwoDown gp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p26_submitok);
		hideBottom();
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		tv_submitok_number = (TextView) findViewById(R.id.tv_submit_ordernumber);
		// The bottom buttons are handled by this activity's own onClick.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		btn_26_1 = (Button) findViewById(R.id.btn_26_1);
		btn_26_2 = (Button) findViewById(R.id.btn_26_2);
		myApplication = (MyApplication) getApplication();
		// The intent must carry a Bundle extra "2" holding the string "ordernumber1", as
		// creatdialog1 in P24_indent supplies. If the extra is absent, getString is called on null
		// and onCreate throws.
		Bundle bun = this.getIntent().getBundleExtra("2");
		tv_submitok_number.setText(bun.getString("ordernumber1"));
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("提交成功");
		// 点击“我的订单”这个按钮,让用户查看这一次所有的订单
		btn_26_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(P26_submitok.this, P57_myorder.class);
				startActivityFinish(it);
				// Zero animations make the switch to the order list immediate.
				overridePendingTransition(0, 0);
			}
		});
		// 点击“返回首页”这个按钮,让用户回到疯狂闪购页面
		btn_26_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(P26_submitok.this, P20_crazyshopping.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume so bottom_btn4 keeps this drawable when the screen returns.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}
}
