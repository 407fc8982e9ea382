/*
 * Shows the shopping cart held in MyApplication. A list adapter renders the cart items, and a
 * Myhandler turns messages into on-screen totals and the user's score. initWight wires the views
 * and posts message 2 so the totals are computed on the main thread. It then starts a UserInfoDown
 * request, whose reply is handled as message 0. The checkout button moves to order confirmation
 * only when some item's count is not "0"; the other button returns to the shop.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.AddToCartAdapt;
import com.rendania.android.download.UserInfoDown;
import com.rendania.android.entity.AddToCart;
import com.rendania.android.entity.UserInfo;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ttl.com.cn.R;

/**  
 * 标 题: 购物车
 *           
 */
public class P14_cart extends BaseActivity {

	private Button btn_14_1; //结账按钮
	private Button btn_14_2;  //继续购物按钮
	
	private TextView tv;
	private TextView tv_14_1;
	private TextView tv_14_price;
	
	private MyApplication myApplication;
	
	private List<AddToCart> list;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	
	private  TextView tv_list_unit;
	private ListView  showLv;//商品列表
	private UserInfo userInfo;
	private Button cart_list_btn;
	
	private TextView tv_stock;
	private List<AddToCart> ActivityList = new ArrayList<AddToCart>();
	private  AddToCartAdapt Activityadpter;//设置适配器,服务器下载
	private List<String> params = new ArrayList<String>();//设置请求参数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p14_cart);
		//隐藏退出键
		hideBottom();
		// initWight runs before the assignment below, so it fetches the MyApplication instance
		// itself; it needs the views, which is why setContentView must come first.
		initWight();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		myApplication = (MyApplication)getApplication();
		tv.setText("购物车");
		 
		// The bottom buttons use the activity itself as listener, so their clicks go to the
		// inherited onClick and not to onClickListener below.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
	}	
	
	//点击事件
    private int show_id = R.id.btn_14_1;
    View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			params.clear();
			switch (v.getId()) {
			case R.id.btn_14_1://结账	
				// The count is compared as a string, so only the exact text "0" is skipped. If the
				// cart is empty or every count is "0", the loop ends and the toast is shown.
				// Example: with counts "0" and "2", the first is skipped and the second starts
				// checkout.
				List<AddToCart> list = myApplication.getAddToCartList();
				AddToCart cart = null;
				//跳过数量为0的商品,有任一商品数量不为0即可结账
				for(Iterator<AddToCart> iterator=list.iterator();iterator.hasNext();) {
					cart = iterator.next();
					if(cart.getCount().equals("0")) {
						continue;
					}
					intent.setClass(P14_cart.this, P16_indentok.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					return;
				}
				myToast("购物车无商品,无法结账!");
				break;
			case R.id.btn_14_2://继续购物
				intent.setClass(P14_cart.this,P09_ecshop.class);
				startActivityFinish(intent);
				overridePendingTransition(0, 0);
				break;
			default:
				break;
			}
		}
	};
	 /**
	  * classname:P14_cart.java
	  * describe:消息处理 
	  */
	private Myhandler handler = new Myhandler(this) {

		// Message 2 recomputes totals from the shared cart list, and message 0 shows the score
		// from the UserInfo in msg.obj. Every message, including unknown ones, ends by dismissing
		// the progress dialog.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:	

				list = myApplication.getAddToCartList();
				double price = 0.0;
				int sum=0;
				for (int i = 0; i < list.size(); i++) {

					// Count and price are stored as strings, so a value that does not parse throws
					// NumberFormatException here. Example: items with count "2", price "3.5" and
					// count "1", price "10" give sum 3 and price 17.0, shown as "3" and "17.0".
					int number = Integer.parseInt(list.get(i).getCount());
					double unit = Double.parseDouble(list.get(i).getPrice());
					price += unit *number;
					sum = sum+number;

				}
				tv_stock.setText(Integer.toString(sum));
				tv_14_price.setText(Double.toString(price));
	    			
				break;
			case 0:
				userInfo = (UserInfo) msg.obj;
				tv_14_1.setText(userInfo.getScore());
				break;
	           
			default:
				break;
			}
			progressDialog.dismiss();
		}
		

	};
	

	
	/**
	 * 描述     :初始化购物车窗口 
	 * @return 返回类型 void
	 */
	private void initWight() {

		tv = (TextView)findViewById(R.id.title_tv);
				
		btn_14_1 = (Button)findViewById(R.id.btn_14_1);
		btn_14_2 = (Button)findViewById(R.id.btn_14_2);
		tv_14_1 = (TextView)findViewById(R.id.tv_14_1);
		tv_stock = (TextView)findViewById(R.id.tv_cart_stock);
		tv_14_price = (TextView)findViewById(R.id.tv_14_price);	
		
		btn_14_1.setOnClickListener(onClickListener);
		btn_14_2.setOnClickListener(onClickListener);
		
		bottom_btn1 = (Button)findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button)findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button)findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button)findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button)findViewById(R.id.bottom_btn5);
		
		showLv = (ListView)findViewById(R.id.ecshop_cart_list);
		myApplication = (MyApplication) getApplication();       	
		// The adapter is given the application and this handler rather than a list, so it reads
		// the cart from the same shared object this screen totals.
		Activityadpter = new AddToCartAdapt(P14_cart.this,myApplication,handler);
		showLv.setAdapter(Activityadpter);
		// Shows the number of cart lines at first; handling message 2 later replaces it with the
		// sum of all counts.
		tv_stock.setText(Integer.toString(myApplication.getAddToCartList().size()));
		//刷新数据
		Activityadpter.notifyDataSetChanged();
		
		// The message is handled only after onCreate returns, on the main thread, so the totals
		// are computed once the layout is fully built.
		handler.sendEmptyMessage(2);
		progressDialog.show();
		new UserInfoDown(handler,"userService/myNta",new ArrayList<String>(),myApplication.getSessionID(),myApplication).start();
	}


	/**
	 * Resets the third bottom button's background each time this screen returns to the foreground.
	 */
	protected void onResume() {
		super.onResume();
		
		bottom_btn3.setBackgroundResource(R.drawable.bottom_31);
	}
	

}
