/*
 * Shows the number of an order that has just been submitted and offers two ways on: the order list
 * screen or the shop. The number arrives from P16_indentok in a Bundle under extra key "1", stored
 * as "ordernumber", and is written to the page once in onCreate. The bottom bar is wired like the
 * other shop screens.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.CreateOrderDown;
import com.rendania.android.entity.AddToCart;
import com.rendania.android.entity.CreateOrder;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**  
 * 标 题: 提交成功
 *           
 */
public class P18_submitok extends BaseActivity {

	private Button btn_18_1; //查看已提交订单
	private Button btn_18_2;  //继续购物按钮
	
	private TextView tv;
	private TextView tv_submitok_number;
	
	
	private MyApplication myApplication;
	
	private List<AddToCart> list;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	
	private CreateOrderDown gp;
	
	private ListView  showLv;//商品列表
	
	private List<CreateOrder> ActivityList = new ArrayList<CreateOrder>();
	
	private List<String> params = new ArrayList<String>();//设置请求参数
	
	private int show_id = R.id.btn_16_1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p18_submitok);
		//隐藏退出键
		hideBottom();
		bottom_btn1 = (Button)findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button)findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button)findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button)findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button)findViewById(R.id.bottom_btn5);
		tv_submitok_number = (TextView)findViewById(R.id.tv_submitok_number);
		
		// Bottom-bar clicks go to the inherited onClick, as on the cart and confirmation screens.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		btn_18_1 = (Button)findViewById(R.id.btn_18_1);
	    btn_18_2 = (Button)findViewById(R.id.btn_18_2);
	    myApplication = (MyApplication)getApplication();
	  //获取P16传过来的ordernumber
		Bundle bun = getIntent().getBundleExtra("1");
		String ordernumber = bun.getString("ordernumber");
		tv_submitok_number.setText(ordernumber);
		
		tv = (TextView)findViewById(R.id.title_tv);
		tv.setText("提交成功");
		
		btn_18_1.setOnClickListener(new View.OnClickListener() {//查看已提交订单点击事件
			

			@Override
			public void onClick(View arg0) {
				// Shows the progress dialog, then opens the order list and closes this screen.
				progressDialog.show();
				Intent it = new Intent(P18_submitok.this,P57_myorder.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				finish();
			}});
		btn_18_2.setOnClickListener(new View.OnClickListener() {//返回电商模块点击事件
		

			@Override
			public void onClick(View arg0) {
				// Opens the shop screen and closes this one; the cart was already emptied on the
				// confirmation screen.
				Intent it = new Intent(P18_submitok.this,P09_ecshop.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				finish();
			}});

	}	
	

	@Override
	protected void onResume() {
		super.onResume();
		
		// Resets the third bottom button's background on every resume, the same as the cart and
		// confirmation screens.
		bottom_btn3.setBackgroundResource(R.drawable.bottom_31);
	}
	

}
