/*
 * Confirms an order built from the cart held in MyApplication. On start it shows the cart through
 * IndentokAdapt and posts message 0, so the handler fills in the item and price totals. The submit
 * button turns every cart entry into JSON and starts a CreateOrderDown request, whose reply comes
 * back as message 2 carrying a CreateOrder. An "ERROR" result shows the server's message and leads
 * back to the cart. Any other result empties the shared cart and offers to open P18_submitok with
 * the order number.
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

import com.rendania.android.adapter.IndentokAdapt;
import com.rendania.android.download.CreateOrderDown;
import com.rendania.android.entity.AddToCart;
import com.rendania.android.entity.CreateOrder;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttl.com.cn.R;

/**  
 * 标 题: 订单确认
 *           
 */
public class P16_indentok extends BaseActivity {

	private Button btn_16_1; //结账按钮
	private Button title_btn1;
	private TextView tv;
	private TextView tv_14_1;
	private TextView tv_indentok_count;
	
	private MyApplication myApplication;
	
	private List<AddToCart> list;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	
	private CreateOrderDown gp;
	
	private ListView  showLv;//商品列表
	
	private TextView tv_indentok_stock;
	private List<AddToCart> ActivityList = new ArrayList<AddToCart>();
	private  IndentokAdapt Activityadpter;//设置适配器,服务器下载
	private List<String> params = new ArrayList<String>();//设置请求参数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p16_indentok);
		//隐藏退出键
		hideBottom();
		// initWight runs before the assignment below and fetches MyApplication itself; it also
		// posts message 0, which is handled only after onCreate returns.
		initWight();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		myApplication = (MyApplication)getApplication();
		tv.setText("确认订单");
		
		// Bottom-bar clicks go to the inherited onClick, while the submit and title buttons use
		// onClickListener.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
	}	
	
	//点击事件
    private int show_id = R.id.btn_16_1;
    View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			params.clear();
			switch (v.getId()) {
			case R.id.btn_16_1://提交订单
				
				sendmessage();
			
	
				break;
			
			case R.id.title_btn1://返回按钮
				// Closes this screen without touching the cart, so the user returns to the screen
				// beneath it.
				finish();
				overridePendingTransition(0, 0);
				break;
			default:
				break;
			}
		}
	};

	//提交购物车中的商品生成订单,并清空购物车
	public void sendmessage(){
		
		// Every cart entry is sent, including ones with count "0". Each becomes an object with
		// "giftId" and "count", taken as-is from the stored strings. Example: a two-line cart
		// gives a JSON array of two objects.
		myApplication = (MyApplication)getApplication();
		
		String methodName = "mallService/createOrder";
		 JSONArray obj = new JSONArray();
		 try {
			List<AddToCart> cartList = myApplication.getAddToCartList();
			for(AddToCart cart:cartList){
				JSONObject obj1 = new JSONObject();
				obj1.put("giftId", cart.getGiftId());
				obj1.put("count", cart.getCount());
				obj.put(obj1);
			}
		} catch (JSONException e) {
			// If building an entry fails, the request still goes out with the entries completed
			// before the failure.
			e.printStackTrace();
		}
		 String sessionId = myApplication.getSessionID();
		 // The dialog is shown before the request starts, and handleMessage dismisses it when any
		 // reply arrives.
		 progressDialog.show();
		 gp = new CreateOrderDown(handler,methodName,obj,sessionId,myApplication);
		 gp.start();
	}
	 /**
	  * classname:P16_indentok.java
	  * describe:消息处理 
	  */
	private Myhandler handler = new Myhandler(this) {

		@Override
		public void handleMessage(Message msg) {
			// Dismissing first, for every message, closes the dialog on both the error and success
			// paths of the order reply.
			P16_indentok.this.progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:	
				CreateOrder c_order = (CreateOrder) msg.obj;
				// The check is an exact, case-sensitive match on "ERROR". On that path the cart is
				// left unchanged, so the user can retry from the cart screen.
				if (c_order.getResultCode().equals("ERROR")) {
					String errorMessage = c_order.getErrorMessage();
					creatdialog(errorMessage);
					return;
				}
				// The shared cart is replaced with a new empty list before the dialog appears, so
				// it is already empty even if the user never presses the button.
				myApplication.setAddToCartList(new ArrayList<AddToCart>());
				final String ordernumber = c_order.getOrderNumber();
				creatdialog1(ordernumber);
				break;
			case 0:	
				progressDialog.dismiss();
		    	list = myApplication.getAddToCartList();
					double price = 0.0;		
					int sum=0;
					for (int i = 0; i < list.size(); i++) {

						// Same parsing as on the cart screen. Example: counts "2" and "1" with
						// prices "3.5" and "10" show "3" items and "17.0".
						int number = Integer.parseInt(list.get(i).getCount());
						double unit = Double.parseDouble(list.get(i).getPrice());
						price += unit *number;
						sum = sum+number;

					}	
					tv_indentok_stock.setText(Integer.toString(sum));
					tv_indentok_count.setText(Double.toString(price));
	    			
				break;
			default:
				break;
			}
			
		}
		

	};

	/**
	 * 描述     :初始化购物车窗口 
	 * @return 返回类型 void
	 */
	private void initWight() {

		tv = (TextView)findViewById(R.id.title_tv);
				
		btn_16_1 = (Button)findViewById(R.id.btn_16_1);
		title_btn1 = (Button)findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);
		tv_indentok_stock = (TextView)findViewById(R.id.tv_indentok_stock);
		tv_indentok_count = (TextView)findViewById(R.id.tv_indentok_count);
		
		btn_16_1.setOnClickListener(onClickListener);
		
		bottom_btn1 = (Button)findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button)findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button)findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button)findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button)findViewById(R.id.bottom_btn5);
		
		showLv = (ListView)findViewById(R.id.indentok_list_lv);
		myApplication = (MyApplication) getApplication();
		
		Activityadpter = new IndentokAdapt(P16_indentok.this,myApplication,handler);
		
		showLv.setAdapter(Activityadpter);
		// Shows the number of cart lines first; message 0 replaces it with the summed counts.
		tv_indentok_stock.setText(Integer.toString(myApplication.getAddToCartList().size()));
		//刷新数据
		Activityadpter.notifyDataSetChanged();
		handler.sendEmptyMessage(0);

	}

	protected void onResume() {
		super.onResume();
		
		bottom_btn3.setBackgroundResource(R.drawable.bottom_31);
	}
	//订单提交失败提示,确定后返回购物车
		public void creatdialog(String s) {
			// Shows the failure text with a single button, which opens the cart screen in place of
			// this one.
			AlertDialog.Builder builder = new AlertDialog.Builder(P16_indentok.this);

			builder.setIcon(null);
			builder.setMessage(s);

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent it = new Intent(P16_indentok.this, P14_cart.class);
					startActivityFinish(it);
					overridePendingTransition(0, 0);
					return;
					
				}
			});
			builder.create().show();
		}
		public void creatdialog1(final String ordernumber) {
			// The order number goes to P18_submitok inside a Bundle stored under extra key "1",
			// with the number under "ordernumber"; P18_submitok reads exactly these keys.
			AlertDialog.Builder builder = new AlertDialog.Builder(P16_indentok.this);

			builder.setIcon(null);
			builder.setMessage("提交成功,确定后查看您的订单");

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent it = new Intent(P16_indentok.this, P18_submitok.class);
					Bundle bundle = new Bundle();
					bundle.putString("ordernumber", ordernumber);	
					it.putExtra("1", bundle);
					startActivityFinish(it);
					overridePendingTransition(0, 0);
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	

}
