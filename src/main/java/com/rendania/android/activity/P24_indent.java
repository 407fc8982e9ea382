/*
 * Confirms and submits an order for the items in the application-wide preferential cart. initWight
 * posts message 0 so the handler fills in the totals. btn_24_1 calls sendmessage, which turns the
 * cart into a JSON array and starts CreateOrderTwoDown; its CreateOrderTwo result returns to the
 * handler as message 2. On failure a dialog shows the server's message and leads back to P22_cart.
 * On success the cart is emptied and a dialog leads to P26_submitok, carrying the order number.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.IndentAdapt;
import com.rendania.android.download.CreateOrderTwoDown;
import com.rendania.android.entity.AddToCart;
import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.entity.CreateOrderTwo;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttl.com.cn.R;

public class P24_indent extends BaseActivity {
	private TextView tv;
	private Button btn_24_1;
	private Button title_btn1;
	private TextView tv_24_1;
	private TextView tv_indent_stock;
	private TextView tv_indent_count;
	private ListView showLv;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private List<AddToCart> ActivityList = new ArrayList<AddToCart>();
	private List<String> params = new ArrayList<String>();
	private int show_id = R.id.btn_24_1;
	/**
	 * This is the activity's own reference to the application object, assigned in initWight and
	 * again in onCreate.
	 */
	private MyApplication myApplication;
	private List<AddToPreferentialCart> list;
	private IndentAdapt Activityadpter;
	private CreateOrderTwoDown gp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p24_indent);
		hideBottom();
		initWight();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		myApplication = (MyApplication) getApplication();

		tv.setText("确认订单");
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
	}

	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_24_1 = (Button) findViewById(R.id.btn_24_1);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);
		tv_indent_stock = (TextView) findViewById(R.id.tv_indent_stock);
		tv_indent_count = (TextView) findViewById(R.id.tv_indent_count);
		btn_24_1.setOnClickListener(onClickListener);

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		showLv = (ListView) findViewById(R.id.indent_list_lv);
		// Must be assigned here because initWight runs before the assignment in onCreate, and the
		// adapter and the entry count below already need it.
		myApplication = (MyApplication) getApplication();
		Activityadpter = new IndentAdapt(this, myApplication, handler);
		showLv.setAdapter(Activityadpter);
		tv_indent_stock.setText(myApplication.getAddToPreferentialCartList().size() + "");
		Activityadpter.notifyDataSetChanged();
		// Posts message 0 so the totals are filled in after onCreate returns.
		handler.sendEmptyMessage(0);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			params.clear();
			switch (v.getId()) {
			case R.id.btn_24_1:
				sendmessage();
				break;
			case R.id.title_btn1:
				// The back button only finishes, returning to the screen beneath this one, with no
				// transition animation.
				finish();
				overridePendingTransition(0, 0);
				break;
			}
		}
	};

	private Myhandler handler = new Myhandler(P24_indent.this) {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed before dispatch so the dialog shown by sendmessage closes for any reply.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				// 请求订单生成
				CreateOrderTwo createOrder = (CreateOrderTwo) msg.obj;
				// Only the exact text "ERROR" counts as failure; any other result code is handled
				// as a successful order.
				if (createOrder.getResultCode().equals("ERROR")) {
					String message = createOrder.getErrorMessage();
					creatdialog(message);// 有错误弹出一个对话框

				} else {
					// 生成订单后清空购物车
					myApplication.setAddToPreferentialCartList(new ArrayList<AddToPreferentialCart>());
					// 因为是SPAN标签，要换成HTML
					String ordernumber = Html.fromHtml((createOrder.getOrderNumber())).toString();
					creatdialog1(ordernumber);
				}
				progressDialog.dismiss();
				break;
			case 0:
				progressDialog.dismiss();
				list = myApplication.getAddToPreferentialCartList();
				double price = 0;
				int sum = 0;
				for (int i = 0; i < list.size(); i++) {
					// Counts and prices are strings parsed here; a non-numeric one throws
					// NumberFormatException. Counts 2 and 3 at prices 10.5 and 4 give 5 items and
					// 2*10.5 + 3*4 = 33.0. Unlike P22_cart, this branch does not refresh the
					// adapter.
					int count = Integer.parseInt(list.get(i).getCount());
					price += Double.parseDouble(list.get(i).getPreferentialPrice()) * count;
					sum += count;
				}
				tv_indent_stock.setText(Integer.toString(sum));
				tv_indent_count.setText(Double.toString(price));
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}

	public void creatdialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 设置图标，这里没有就先不写了
		builder.setIcon(null);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming the error takes the user back to the cart screen.
				Intent it = new Intent(P24_indent.this, P22_cart.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}

	public void creatdialog1(final String ordernumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 设置图标，这里没有就先不写了
		builder.setIcon(null);
		builder.setMessage("提交成功,确定后查看您的订单");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P24_indent.this, P26_submitok.class);
				Bundle bundle = new Bundle();
				// The order number travels in a Bundle stored under extra "2" with the key
				// "ordernumber1"; P26_submitok reads exactly these two keys.
				bundle.putString("ordernumber1", ordernumber);
				it.putExtra("2", bundle);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	public void sendmessage() {
		String methodName = "preferentialService/createOrder";
		JSONArray obj = new JSONArray();
		try {

			// Builds one JSON object per cart entry: an entry with count "2" contributes its item
			// id under preferentialGiftId and "2" under count, keeping the string form the count
			// has in the entry.
			for (AddToPreferentialCart addToCart : myApplication.getAddToPreferentialCartList()) {

				JSONObject obj1 = new JSONObject();

				obj1.put("preferentialGiftId", addToCart.getItemId());

				obj1.put("count", addToCart.getCount());

				obj.put(obj1);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String sessionId = myApplication.getSessionID();
		// The handler closes this dialog when the reply arrives.
		progressDialog.show();
		gp = new CreateOrderTwoDown(handler, methodName, obj, sessionId, myApplication);
		gp.start();

	}
}
