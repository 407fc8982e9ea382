/*
 * Checkout page for the group cart held in MyApplication. On creation it binds a list adapter to
 * the cart and sends message 0 to its own handler, which totals quantity and amount from the cart
 * entries. The submit button sends every cart entry to the createOrder service through
 * CreateOrderGroupDown. Message 2 brings back the result, which either shows the server's error
 * text or empties the cart and offers to open the order list. The handler is also passed to
 * P34_indentAdapt, and any sender of message 0 gets the totals recomputed.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.P34_indentAdapt;
import com.rendania.android.download.CreateOrderGroupDown;
import com.rendania.android.entity.AddToGroupCart;
import com.rendania.android.entity.CreateOrderGroup;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

//团购结算的页面
public class P34_mygroup extends BaseActivity {
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5,btn_34_1,title_btn1;
	private CreateOrderGroupDown gp;
	private MyApplication myApplication;
	private TextView tv_34_1,tv_indentok_stock,tv_indentok_count,tv;
	private List<CreateOrderGroup> ActivityList1 = new ArrayList<CreateOrderGroup>();
	private List<String> params = new ArrayList<String>();
	private P34_indentAdapt Activityadpter;
	private ListView showLv;
	private List<AddToGroupCart> list;
	private List<AddToGroupCart> ActivityList = new ArrayList<AddToGroupCart>();
	private int show_id = R.id.btn_34_1;
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cleared on every click so a second submit does not resend the previous order's
			// itemId/count pairs.
			params.clear();
			switch (v.getId()) {
			case R.id.btn_34_1:
				List<AddToGroupCart> addToGroupCartList = myApplication.getAddToGroupCartList();
				boolean add=false;
				// Checkout starts as soon as one entry has a count other than "0", and the break
				// makes submit run once; an empty cart, or one holding only zero counts, gets the
				// empty-cart toast instead.
				for(AddToGroupCart addToCart:addToGroupCartList){
					if(addToCart.getCount().equals("0")){
					}else{
						add=true;
						submit();
						break;
					}
				}
				if(!add){
					myToast("购物车无商品,无法结账!");
				}
				break;
			case R.id.title_btn1:
				finish();
				overridePendingTransition(0, 0);
				break;
			
			default:
				break;
			}
		}
	};

	private Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the progress dialog first, including message 0, for which
			// none was shown.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				list=myApplication.getAddToGroupCartList();
				double amount=0;
				int quantity=0;
				// Counts and prices are strings parsed for each entry; for entries "12.5" × "2"
				// and "3" × "1", quantity is 3 and amount is 28.0, shown through Double.toString
				// as "28.0". A non-numeric count or price throws here.
				for(int i=0;i<list.size();i++){
					int count=Integer.parseInt(list.get(i).getCount());
					amount=amount+Double.parseDouble(list.get(i).getPrice())*count;
					quantity=quantity+count;
				}
				tv_indentok_stock.setText(Integer.toString(quantity));
				tv_indentok_count.setText(Double.toString(amount));
				break;
			case 2:// 团购结算
				CreateOrderGroup createOrder = (CreateOrderGroup) msg.obj;
				// On "ERROR" the cart is kept so the user can retry; any other result code counts
				// as success and replaces the cart with a new empty list before the success
				// dialog.
				if(createOrder.getResultCode().equals("ERROR")){
					String message = createOrder.getErrorMessage();
					createnewdialog(message);
				}else{
					myApplication.setAddToGroupCartList(new ArrayList<AddToGroupCart>());
					createdialog();
				}
				progressDialog.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p34_mygroup);
		hideBottom();
		initWight();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		myApplication=(MyApplication)getApplication();
		tv.setText("我的团");
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);	
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
	}

	// 对控件初始化
	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_34_1 = (Button) findViewById(R.id.btn_34_1);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);
		tv_indentok_stock = (TextView) findViewById(R.id.tv_onegroup_indentok_stock);
		tv_indentok_count = (TextView) findViewById(R.id.tv_onegroup_indentok_count);
		btn_34_1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		showLv = (ListView) findViewById(R.id.onegroup_indent_list_lv);
		// Fetched here because the adapter created next needs it, and onCreate only assigns the
		// field after initWight returns.
		myApplication=(MyApplication)getApplication();
		Activityadpter = new P34_indentAdapt(this, myApplication, handler);
		showLv.setAdapter(Activityadpter);
		// Shows the number of cart entries at first; message 0, sent below, replaces it with the
		// summed quantity once handled.
		tv_indentok_stock.setText(Integer.toString(myApplication.getAddToGroupCartList().size()));
		Activityadpter.notifyDataSetChanged();
		handler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}
	
	/**
	 * Adds an itemId and count pair for every cart entry, zero counts included, and sends them
	 * with the session id; the reply arrives as message 2.
	 */
	public void submit() {
		String methodName = "togetherBuyService/createOrder";
		List<AddToGroupCart> addToGroupCartList = myApplication.getAddToGroupCartList();
		for(AddToGroupCart addToCart:addToGroupCartList){
			params.add("itemId="+addToCart.getItemId());
			params.add("count="+addToCart.getCount());
		}
		String sessionId = myApplication.getSessionID();
		progressDialog.show();
		gp = new CreateOrderGroupDown(handler, methodName, params,sessionId,myApplication);
		gp.start();
	}
	public void createdialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("团购成功,确定后查看您的订单");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// After success, OK opens the order list and closes this page; cancel only closes
				// the dialog and leaves the now-empty cart page open.
				Intent it = new Intent(P34_mygroup.this, P57_myorder.class);
				startActivityFinish(it);
				finish();
				overridePendingTransition(0, 0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	public void createnewdialog(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
