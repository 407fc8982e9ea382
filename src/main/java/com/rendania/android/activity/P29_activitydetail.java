/*
 * Shows one flash-sale item and lets the user order it or share it. onCreate sends the itemId kept
 * in MyApplication to miaoShaService/getActivityDetail on a GetActivityDetailMiaoShaDown thread.
 * The reply comes back to the shared handler as LIST_INFO with a HashMap, which fills the views
 * and is kept in map. The buy button sends the same itemId, plus the session id, to
 * miaoShaService/createOrder; that result returns as message 0 and leads to an error or success
 * dialog. Both requests reuse the params list and progressDialog.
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

import com.rendania.android.download.CreateOrderMiaoShaDown;
import com.rendania.android.download.GetActivityDetailMiaoShaDown;
import com.rendania.android.entity.CreateOrderMiaoSha;
import com.rendania.android.entity.GetActivityDetailMiaoSha;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

public class P29_activitydetail extends BaseActivity {

	private CreateOrderMiaoShaDown createOrderDown;
	private GetActivityDetailMiaoShaDown activityDetailDown;
	/**
	 * Query arguments as key=value strings; it only ever holds the itemId entry, and createOrder
	 * resets it before each order request.
	 */
	private List<String> params = new ArrayList<String>();
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;
	private Button title_btn1, btn_29_1, btn_29_2, btn_29_3;
	/**
	 * Message code for the detail result. The order result uses 0, so both download threads can
	 * post to one handler.
	 */
	private static final int LIST_INFO = 1;
	private TextView tv, tv_29_giftName, tv_29_activityStock, tv_29_price,
			tv_29_unit, tv_29_miaoShaPrice, tv_29_description;
	private ListView showLv;
	private ImageView image_29;
	private List<GetActivityDetailMiaoSha> ActivityList;

	private Myhandler handler = new Myhandler(this) {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The detail is a HashMap keyed by picture, giftName, price and the other fields read
			// below; an empty map means no data came back.
			if (msg.what == LIST_INFO) {
				map = (HashMap) msg.obj;
				if (map.size() == 0) {
					createdialog3();
				} else {
					SimpleImageLoader.showImg(image_29, (String) map
							.get("picture"), false);
					tv_29_giftName.setText((String) map.get("giftName"));
					tv_29_activityStock.setText((String) map
							.get("activityStock"));
					tv_29_unit.setText((String) map.get("unit"));
					tv_29_price.setText((String) map.get("price"));
					tv_29_miaoShaPrice.setText((String) map
							.get("miaoShaPrice"));
					// description holds HTML, so Html.fromHtml renders its markup instead of
					// showing the tags as text.
					tv_29_description.setText(Html.fromHtml((String) map
							.get("description")));
					progressDialog.dismiss();
				}
			}
			// Order result: a resultCode of ERROR shows the errorMessage, and any other code
			// counts as success.
			if (msg.what == 0) {
				CreateOrderMiaoSha createOrder = (CreateOrderMiaoSha) msg.obj;
				if (createOrder.getResultCode().equals("ERROR")) {
					String message = createOrder.getErrorMessage();
					createnewdialog(message);
				} else {
					createdialogtwo();
				}
				// Dismissed in both branches, so the spinner shown by createOrder closes whatever
				// the outcome.
				progressDialog.dismiss();
			}
		}
	};
	/**
	 * Stays null until the LIST_INFO message arrives; the share button reads giftName from it and
	 * does nothing before.
	 */
	private HashMap map;
	private MyApplication myApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p29_activitydetail);
		hideBottom();
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("活动详情");
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		image_29 = (ImageView) findViewById(R.id.image_29_picture);
		tv_29_giftName = (TextView) findViewById(R.id.tv_29_giftName);
		tv_29_activityStock = (TextView) findViewById(R.id.tv_29_activityStock);
		tv_29_price = (TextView) findViewById(R.id.tv_29_price);
		tv_29_unit = (TextView) findViewById(R.id.tv_29_unit);
		// The regular price is drawn struck through, next to the miaoShaPrice shown plainly.
		tv_29_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_29_miaoShaPrice = (TextView) findViewById(R.id.tv_29_miaoShaPrice);
		tv_29_description = (TextView) findViewById(R.id.tv_29_description);

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_29_1 = (Button) findViewById(R.id.btn_29_1);
		btn_29_3 = (Button) findViewById(R.id.btn_29_3);

		myApplication = ((MyApplication) getApplication());
		// The detail request needs only itemId, read from the category values held in
		// MyApplication.
		String methodName = "miaoShaService/getActivityDetail";
		params.add("itemId="
				+ myApplication.getCategoryHashValue("itemId"));
		// Shown before the thread starts; the handler dismisses it once a non-empty detail
		// arrives.
		progressDialog.show();
		activityDetailDown = new GetActivityDetailMiaoShaDown(handler,
				methodName, params);
		activityDetailDown.start();
		title_btn1.setOnClickListener(new View.OnClickListener() {// 返回
					@Override
					public void onClick(View arg0) {
						finish();
						// Passing 0 for both animation ids turns off the exit transition.
						overridePendingTransition(0, 0);
					}
				});
		btn_29_1.setOnClickListener(new View.OnClickListener() {// 立刻购买

					@Override
					public void onClick(View arg0) {
						createOrder();
					}
				});

		btn_29_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing until the detail, with its gift name, has arrived.
				if (map == null || map.get("giftName") == null) {
					return;
				}
				// The share fields are set on MyApplication before P78_share is launched, so they
				// are in place when it starts.
				myApplication.setShare_id(myApplication
						.getCategoryHashValue("itemId"));
				myApplication
						.setShare_type(ConstantUtil.type_activity);
				myApplication
						.setShare_method("miaoShaActivity");
				myApplication.setShare_name(map.get("giftName").toString());
				Intent intent = new Intent(P29_activitydetail.this,
						P78_share.class);
				startActivityFinish(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the xia_4_h background to the fourth bottom button on every resume.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}

	/**
	 * Starts the order request; the result comes back to the handler as message 0.
	 */
	public void createOrder() {
		myApplication = ((MyApplication) getApplication());
		String methodName = "miaoShaService/createOrder";
		// Clearing first drops the itemId added in onCreate, so repeated taps send a single itemId
		// instead of a growing list.
		params.clear();
		params.add("itemId="
				+ myApplication.getCategoryHashValue("itemId"));

		// Unlike the detail call, the order call carries the session id and the application
		// object.
		String sessionId = myApplication.getSessionID();
		progressDialog.show();
		createOrderDown = new CreateOrderMiaoShaDown(handler, methodName,
				params, sessionId, myApplication);
		createOrderDown.start();
	}

	/**
	 * Shows the given text, for example the server's errorMessage, with an OK button that only
	 * closes the dialog.
	 */
	public void createnewdialog(String name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage(name);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Reports success; OK hands an intent for P57_myorder to startActivityFinish, with no
	 * transition animation.
	 */
	public void createdialogtwo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("秒杀成功");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P29_activitydetail.this,
						P57_myorder.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}

	/**
	 * 未取到活动数据时提示，并返回秒杀列表
	 */
	public void createdialog3() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("由于网络繁忙,请稍候再试.");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P29_activitydetail.this,
						P28_onehit.class);
				// Plain startActivity, so this screen is not finished and stays below P28_onehit
				// in the back stack.
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.create().show();
	}

}
