/*
 * Shows the details of one discounted gift and lets the user add it to the preferential cart or
 * share it; the gift's itemId is read from the shared MyApplication map. onCreate starts a
 * GetActivityDetailDown download. handler receives the result as a HashMap of fields, stores it in
 * map and fills the views. The cart and share buttons then read from map. An empty map opens a
 * dialog that leads back to P20_crazyshopping.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.GetActivityDetailDown;
import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.entity.GetActivityDetail;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

public class P21_giftdetails extends BaseActivity {

	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button btn_21_1;
	private TextView tv;
	private Button title_btn1;
	private Button btn_21_3;
	private MyApplication myApplication;
	private ListView showLv;
	private List<GetActivityDetail> ActivityList;
	private List<String> params = new ArrayList<String>();
	private static final int LIST_INFO = 1;
	private GetActivityDetailDown gp;
	private ImageView image_21;
	private TextView tv_21_giftName;
	private TextView tv_21_activityStock;
	private TextView tv_21_exchangeLimit;
	private TextView tv_21_price;
	private TextView tv_21_preferentialPrice;
	private TextView tv_21_unit;
	private TextView tv_21_description;
	private Button btn_21_2;
	private TextView tv_21_unit2;
	/**
	 * Filled by handler. The cart and share buttons read from it, so they do nothing until it is
	 * loaded.
	 */
	private HashMap map;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p21_activitydetail);
		hideBottom();

		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("活动详情");
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

		image_21 = (ImageView) findViewById(R.id.image_21_picture);
		tv_21_giftName = (TextView) findViewById(R.id.tv_21_giftName);
		tv_21_activityStock = (TextView) findViewById(R.id.tv_21_activityStock);
		tv_21_exchangeLimit = (TextView) findViewById(R.id.tv_21_exchangeLimit);
		tv_21_price = (TextView) findViewById(R.id.tv_21_price);
		tv_21_unit = (TextView) findViewById(R.id.tv_21_unit);
		tv_21_unit2 = (TextView) findViewById(R.id.tv_21_unit2);
		// The list price is drawn struck through, beside the discounted price.
		tv_21_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_21_preferentialPrice = (TextView) findViewById(R.id.tv_21_preferentialPrice);
		tv_21_description = (TextView) findViewById(R.id.tv_21_description);

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_21_1 = (Button) findViewById(R.id.btn_21_1);
		btn_21_3 = (Button) findViewById(R.id.btn_21_3);

		myApplication = (MyApplication) getApplication();
		String methodName = "preferentialService/getActivityDetail";

		// The only parameter is the itemId that P20_crazyshopping stores in MyApplication when a
		// gift is tapped.
		params.add("itemId=" + myApplication.getCategoryHashValue("itemId"));
		// The dialog is dismissed in handler only when a non-empty map arrives.
		progressDialog.show();
		gp = new GetActivityDetailDown(handler, methodName, params);
		gp.start();

		title_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(0, 0);
			}
		});

		btn_21_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Does nothing until the detail has arrived.
				if (map == null || map.size() == 0) {
					return;
				}
				Intent it = new Intent(P21_giftdetails.this, P22_cart.class);

				// A new cart line always starts at count 1 and is used only when no line with this
				// itemId exists yet.
				AddToPreferentialCart addToCartTemp = new AddToPreferentialCart();
				addToCartTemp.setGiftName((String) map.get("giftName"));
				addToCartTemp.setPreferentialPrice((String) map
						.get("preferentialPrice"));
				addToCartTemp.setStock((String) map.get("activityStock"));
				addToCartTemp.setPicture((String) map.get("picture"));
				addToCartTemp.setItemId(myApplication.getCategoryHashValue("itemId"));
				addToCartTemp.setUnit((String) map.get("unit"));
				addToCartTemp.setCount("1");

				boolean isExist = false;
				List<AddToPreferentialCart> addToPreferentialCartList = myApplication
						.getAddToPreferentialCartList();
				// The count is kept as a decimal string, so it is parsed, raised by one and
				// written back: "2" becomes "3". Every matching line is raised, since the loop
				// does not stop at the first match.
				for (AddToPreferentialCart atcTemp : addToPreferentialCartList) {
					if (atcTemp.getItemId().equals(
							myApplication.getCategoryHashValue("itemId"))) {
						atcTemp.setCount(""
								+ (Integer.valueOf(atcTemp.getCount()) + 1));
						isExist = true;
					}
				}
				// A changed count is written back through setAddToPreferentialCartList; otherwise
				// the new line is appended with addPreferentialCartItem.
				if (isExist) {
					myApplication.setAddToPreferentialCartList(addToPreferentialCartList);
				} else {
					myApplication.addPreferentialCartItem(addToCartTemp);
				}


				// Opens P22_cart once the cart list has been updated.
				startActivityFinish(it);
				overridePendingTransition(0, 0);

			}
		});

		btn_21_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share name comes from the loaded giftName; without it the tap does nothing.
				if (map == null || map.get("giftName") == null) {
					return;
				}
				// What to share is passed only through these MyApplication fields, not through the
				// intent.
				myApplication.setShare_id(myApplication.getCategoryHashValue("itemId"));
				myApplication.setShare_type(ConstantUtil.type_activity);
				myApplication.setShare_method("preferentialActivity");
				myApplication.setShare_name(map.get("giftName").toString());
				Intent intent = new Intent(P21_giftdetails.this,
						P78_share.class);
				startActivityFinish(intent);

			}
		});
	}

	protected void onResume() {
		super.onResume();

		// Re-highlights the fourth bottom tab whenever this screen resumes.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	};

	private Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LIST_INFO:

				// The detail arrives as a HashMap keyed by field name, and each value read below
				// is cast to String.
				map = (HashMap) msg.obj;

				// An empty map means no detail came back, so the dialog is shown instead of
				// filling the views.
				if (map.size() == 0) {
					createdialog3();
				} else {
					SimpleImageLoader.showImg(image_21,
							(String) map.get("picture"), false);
					tv_21_giftName.setText((String) map.get("giftName"));
					tv_21_activityStock
							.setText((String) map.get("activityStock"));
					tv_21_exchangeLimit.setText((String) map
							.get("exchangeLimit"));
					tv_21_unit.setText((String) map.get("unit"));
					tv_21_price.setText((String) map.get("price"));
					tv_21_preferentialPrice.setText((String) map
							.get("preferentialPrice"));
					// The description is HTML markup and is rendered with Html.fromHtml rather
					// than shown as raw text.
					tv_21_description.setText(Html.fromHtml((String) map
							.get("description")));
					// The unit is shown twice, so both unit views get the same value.
					tv_21_unit2.setText((String)map.get("unit"));
					progressDialog.dismiss();
				}

			}
		}
	};

	public void createdialog3() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("由于网络繁忙,请稍候再试.");
		// Confirm opens P20_crazyshopping as a new screen; this screen is not finished.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P21_giftdetails.this,
						P20_crazyshopping.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}

}
