/*
 * Shows one gift's details, loaded by a GiftDetailDown request for the id that the previous screen
 * stored under the application's "Id" key. The reply reaches handler as a map whose values fill
 * the views and stay in map, where the cart and share buttons read them later, so those buttons
 * depend on the details having loaded. The favourite button asks for confirmation, then sends an
 * addToFavorite request with the session id, and the handler turns a string reply into a success
 * or failure dialog. The progress dialog is closed after every message the handler receives.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.AddToFavoriteDown;
import com.rendania.android.download.GiftDetailDown;
import com.rendania.android.entity.AddToCart;
import com.rendania.android.entity.GiftDetail;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.SaveInfoBySP;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

public class P13_giftdetails extends BaseActivity {

	/**
	 * Message code that the handler treats as the gift detail reply.
	 */
	private static final int LIST_INFO = 1;
	private TextView tv;
	private List<GiftDetail> ActivityList;
	private SaveInfoBySP sp;
	private Button title_btn1;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button btn_13_1;
	private Button btn_13_2;
	private Button btn_13_3;
	private ListView showLv;
	private AddToFavoriteDown gf;
	private GiftDetailDown gp;
	/**
	 * Request parameters shared by the detail request and the favourite request; each request
	 * appends its own entry to this list.
	 */
	private List<String> params = new ArrayList<String>();
	/**
	 * Detail values from the last LIST_INFO reply; it is null until that reply arrives, and the
	 * cart and share buttons read it afterwards.
	 */
	private HashMap map;
	private MyApplication myApplication;
	private ImageView image_13;
	private TextView tv_13_name;
	private TextView tv_13_brand;
	private TextView tv_13_price;
	private TextView tv_13_unit;
	private TextView tv_13_stock;
	private TextView tv_13_description;
	private TextView tv_13_unit1;
	private Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// The base handler receives every message before the cases below run.
			super.handleMessage(msg);
			switch (msg.what) {
			case LIST_INFO:
				map = (HashMap) msg.obj;
				// An empty map shows the busy dialog and leaves the fields as they are.
				if (map.size() == 0) {
					createdialog3();
					break;
				}
				SimpleImageLoader.showImg(image_13, (String) map.get("avatar"), false);
				tv_13_name.setText((String) map.get("giftName"));
				tv_13_brand.setText((String) map.get("brand"));
				tv_13_price.setText((String) map.get("price"));
				tv_13_unit.setText((String) map.get("unit"));
				tv_13_stock.setText((String) map.get("stock"));
				// The description is parsed as HTML, so its markup is rendered rather than shown
				// as plain text.
				tv_13_description.setText(Html.fromHtml((String) map.get("description")));
				// The same unit value also fills a second view.
				tv_13_unit1.setText((String) map.get("unit"));
				break;
			case 2:
				// This branch expects a String payload: the exact text "ERROR" opens the failure
				// dialog, and any other text counts as success.
				if(((String) msg.obj).equals("ERROR")){
					createdialog1();
				}else {
					createdialog2();
				}
				break;

			}

			// Runs after every case, including the empty-map case and unknown codes, so the
			// progress dialog from onCreate or from the favourite request is closed in each of
			// them.
			progressDialog.dismiss();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p13_giftdetails);
		hideBottom();
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("礼品详情");

		btn_13_3 = (Button) findViewById(R.id.btn_13_3);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		
		image_13 = (ImageView) findViewById(R.id.image_13);
		tv_13_name = (TextView) findViewById(R.id.tv_13_name);
		tv_13_brand = (TextView) findViewById(R.id.tv_13_brand);
		tv_13_price = (TextView) findViewById(R.id.tv_13_price);
		tv_13_unit = (TextView) findViewById(R.id.tv_13_unit);
		tv_13_stock = (TextView) findViewById(R.id.tv_13_stock);
		tv_13_description = (TextView) findViewById(R.id.tv_13_description);
		tv_13_unit1 = (TextView) findViewById(R.id.tv_13_unit1);

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_13_1 = (Button) findViewById(R.id.btn_13_1);
		btn_13_2 = (Button) findViewById(R.id.btn_13_2);
		btn_13_3 = (Button) findViewById(R.id.btn_13_3);
		
		myApplication = (MyApplication) getApplication();
		
		String methodName = "mallService/giftDetail";
		// The id stored by the search list under "Id" selects which gift the detail request loads.
		params.add("giftId="+myApplication.getCategoryHashValue("Id"));
		progressDialog.show();
		gp = new GiftDetailDown(handler,methodName,params);
		gp.start();
		title_btn1.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(0, 0);
			}
		});

		btn_13_1.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Relies on map already holding the loaded details, since every cart field below
				// comes from it.
				intent.setClass(P13_giftdetails.this, P14_cart.class);
				AddToCart addToCart;
				addToCart = new AddToCart();
				addToCart.setGiftName((String) map.get("giftName"));
				addToCart.setPrice((String) map.get("price"));
				addToCart.setStockAmount((String) map.get("stock"));
				addToCart.setAvatar((String) map.get("avatar"));
				addToCart.setGiftId(myApplication.getCategoryHashValue("Id"));
				addToCart.setUnit((String) map.get("unit"));
				// A new cart line starts at one unit.
				addToCart.setCount("1");
				boolean isExist = false;
				
				List<AddToCart> addToCartList = myApplication.getAddToCartList();
				
				// Each line with the same gift id has its count raised by one, parsed as a number
				// and stored back as text, so "2" becomes "3"; the loop does not stop at the first
				// match.
				for(AddToCart addToCart2:addToCartList){
					if(addToCart2.getGiftId().equals(myApplication.getCategoryHashValue("Id"))){
						addToCart2.setCount((Integer.valueOf(addToCart2.getCount())+1)+"");
						isExist = true;
					}
				}	
				// When the gift was found, only the existing list is written back; otherwise the
				// new line is added, so repeated taps raise one line's count instead of adding
				// more lines.
				if(isExist){
					myApplication.setAddToCartList(addToCartList);
				}else{
					myApplication.addCartItem(addToCart);	
				}
				startActivityFinish(intent);
				overridePendingTransition(0, 0);
			}
		});
		btn_13_2.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {			
				createdialog();
			}
		});

		btn_13_3.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The gift id, the gift type and the loaded gift name together describe the item
				// handed to the share screen.
				myApplication.setShare_id(myApplication.getCategoryHashValue("Id"));
				myApplication.setShare_type(ConstantUtil.type_gift);
				myApplication.setShare_name(map.get("giftName").toString());
				Intent intent = new Intent(P13_giftdetails.this,
						P78_share.class);
				startActivityFinish(intent);
			}
		});
	}

	/**
	 * Runs on every return to this screen, so the third bottom button's background is set again
	 * each time.
	 */
	protected void onResume() {
		super.onResume();
		bottom_btn3.setBackgroundResource(R.drawable.bottom_31);
	}
	public void createdialog (){

		AlertDialog.Builder builder = new Builder(this);
		builder.setIcon(null);
		builder.setMessage("是否进行收藏");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The application object is fetched again before the favourite request is built.
				myApplication = (MyApplication)getApplication();

				String methodName = "userService/addToFavorite";
				String sessionId =  myApplication.getSessionID();
				// The giftId entry is appended to the same list that the detail request already
				// used.
				params.add("giftId="+myApplication.getCategoryHashValue("Id"));
				progressDialog.show();
				// The session id is passed to the request separately from the parameter list.
				gf = new AddToFavoriteDown(handler,methodName,params,sessionId);
				gf.start();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	public void createdialog1 (){

		AlertDialog.Builder builder = new Builder(this);
		builder.setIcon(null);
		builder.setMessage("收藏失败");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	public void createdialog2 (){

		AlertDialog.Builder builder = new Builder(this);
		builder.setIcon(null);
		builder.setMessage("收藏成功");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Reached when the detail reply is an empty map; the dialog has only a confirm button, and
	 * confirming opens the electrical category screen.
	 */
	public void createdialog3(){

		AlertDialog.Builder builder = new Builder(this);
		builder.setIcon(null);
		builder.setMessage("由于网络繁忙,请稍候再试.");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P13_giftdetails.this,
						P10_electrical_1.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
