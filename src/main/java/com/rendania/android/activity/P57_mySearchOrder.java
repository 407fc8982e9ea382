/*
 * Lists the orders that match search criteria passed in the starting intent, a page at a time, and
 * lets eligible orders be cancelled. onCreate turns the non-empty extras into "key=value"
 * parameters that are kept for every later request, then asks for page 1 with 10 orders per page.
 * The handler appends each page to orders, and the adapter draws them followed by a load-more row.
 * That row increments page and requests the next page with the same parameters. After a cancel
 * reports OK, the list is cleared and every page already loaded is fetched again in one request.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.DeleteOrderDown;
import com.rendania.android.download.QueryOrderDown;
import com.rendania.android.entity.MyOrder;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.SpinnerDate;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;

import ttl.com.cn.R;

// 查询结果
public class P57_mySearchOrder extends BaseActivity {
	private Button title_btn1;
	private ListView order_listview;
	private TextView tv;

	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;

	/**
	 * Collects every page received so far; the adapter reads it live.
	 */
	private ArrayList<MyOrder> orders = new ArrayList<MyOrder>();
	private OrderAdapter orderAdapter;

	/**
	 * Search filters built once in onCreate and reused for paging and for the reload after a
	 * cancel.
	 */
	private ArrayList<String> parameters = new ArrayList<String>();
	/**
	 * Number of the last page requested; it starts at 1 and only grows.
	 */
	private int page = 1;
	/**
	 * Page size used for paging requests.
	 */
	private int number = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p57_myorder);
		hideBottom();
		order_listview = (ListView) findViewById(R.id.order_listview);
		orderAdapter = new OrderAdapter();
		order_listview.setAdapter(orderAdapter);

		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("查询结果");

		findViewById(R.id.title_btn2).setVisibility(View.GONE);

		Intent intent = getIntent();
		// All five extras must be present: getStringExtra returns null for a missing key, and
		// length() would then throw. An empty value leaves that filter out.
		if (intent.getStringExtra("orderNumber").length() > 0) {
			parameters.add("orderNumber="
					+ intent.getStringExtra("orderNumber"));
		}
		if (intent.getStringExtra("giftName").length() > 0) {
			parameters.add("giftName=" + intent.getStringExtra("giftName"));
		}
		if (intent.getStringExtra("date_from").length() > 0) {
			parameters.add("date_from=" + intent.getStringExtra("date_from"));
		}
		if (intent.getStringExtra("date_to").length() > 0) {
			parameters.add("date_to=" + intent.getStringExtra("date_to"));
		}
		if (intent.getStringExtra("status").length() > 0) {
			parameters.add("status=" + intent.getStringExtra("status"));
		}

		
		
		progressDialog.show();
		// Page number and size go in the query string while the filters go in parameters, so the
		// first request asks for pageNo=1&pageSize=10.
		new QueryOrderDown(handler, "userService/queryOrder"
				+ "?pageNo=" + page + "&pageSize=" + number, parameters,
				myApplication.getSessionID(), myApplication).start();
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
				overridePendingTransition(0, 0);
			}
		});

	}

	public class OrderAdapter extends BaseAdapter {
		private LayoutInflater lf = P57_mySearchOrder.this
				.getLayoutInflater();

		@Override
		public int getCount() {
			// One extra row holds the load-more button, but only when there are orders; an empty
			// result shows no rows at all.
			return orders.size() == 0 ? 0 : orders.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * These view fields are scratch references that each getView call overwrites, and they
		 * hold nothing between rows.
		 */
		private View refer;
		private Button deleteBt;
		private TextView orderNumber, createTime, status, amount, price,
				giftName, orderPrice;
		private ArrayList<MyOrder.Gift> gifs;
		private ImageView avatar;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is never reused; every call inflates fresh layouts.
			View view = null;
			if (position == orders.size()) {
				// 最后一行为“加载更多”按钮
				view = lf.inflate(R.layout.p57_item_button, null);
				refer = view.findViewById(R.id.refer);

				if (position == 0) {
					refer.setVisibility(View.GONE);
				}
				refer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// page is incremented before the request, so the next page is fetched and
						// then appended by handler message 0.
						page = page + 1;
						progressDialog.show();
						new QueryOrderDown(handler, "userService/queryOrder"
								+ "?pageNo=" + page + "&pageSize=" + number,
								parameters, myApplication.getSessionID(),
								myApplication).start();
					}
				});
			} else {
				view = lf.inflate(R.layout.p57_item, null);
				orderNumber = (TextView) view.findViewById(R.id.orderNumber);
				createTime = (TextView) view.findViewById(R.id.createTime);
				orderPrice = (TextView) view.findViewById(R.id.orderPrice);
				status = (TextView) view.findViewById(R.id.status);

				giftName = (TextView) view.findViewById(R.id.giftName);
				price = (TextView) view.findViewById(R.id.price);
				amount = (TextView) view.findViewById(R.id.amount);

				deleteBt = (Button) view.findViewById(R.id.deleteBt);
				deleteBt.setVisibility(View.GONE);

				// The cancel button is shown only for orders whose isActivity is "0" and whose
				// status is "1".
				if (orders.get(position).getIsActivity().equals("0")
						&& orders.get(position).getStatus().equals("1")) {
					deleteBt.setVisibility(View.VISIBLE);
				}
				// The order id is stored as the button's tag, so the click listener reads the id
				// of the row it belongs to.
				deleteBt.setTag(orders.get(position).getNtaOrderId());

				deleteBt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This is a local list, separate from the search parameters, so a cancel
						// never changes the paging filters.
						ArrayList<String> parameters = new ArrayList<String>();
						parameters
								.add("ntaOrderId=" + v.getTag());
						progressDialog.show();
						new DeleteOrderDown(handler,
								"userService/cancelOrder", parameters,
								myApplication.getSessionID(), myApplication)
								.start();
					}
				});
				((TextView) view.findViewById(R.id.order_title))
						.setTextColor(Color.BLACK);
				giftName.setTextColor(Color.BLACK);
				avatar = (ImageView) view.findViewById(R.id.avatar);

				// The first gift fills the main row, so every order needs at least one gift.
				gifs = orders.get(position).getGiftList();

				orderNumber.setText(orders.get(position).getOrderNumber());
				createTime.setText(orders.get(position).getCreateTime()
						.substring(0, 10));
				// The shown total is the first gift's amount times its unit price, e.g. amount "3"
				// and price "2.5" give "7.5"; both strings must parse as numbers.
				orderPrice.setText(String
						.valueOf(Integer.valueOf(gifs.get(0).getAmount())
								* Float.valueOf(gifs.get(0).getPrice())));
				// Status codes are turned into display text through SpinnerDate.stats.
				status.setText(SpinnerDate.stats.get(orders.get(position)
						.getStatus()));
				giftName.setText(gifs.get(0).getGiftName());
				price.setText(gifs.get(0).getPrice());
				amount.setText(gifs.get(0).getAmount());
				if (gifs.get(0).getAvatar() != null) {
					SimpleImageLoader.showImg(avatar, gifs.get(0).getAvatar(),
							false);
				}
				// Each further gift gets its own inflated item with linear_layout1 hidden,
				// appended below the first; the cast below needs the item layout's root to be a
				// LinearLayout.
				if (gifs.size() > 1) {
					for (int i = 0; i < gifs.size(); i++) {
						if (i != 0) {
							refer = lf.inflate(R.layout.p57_item, null);
							refer.findViewById(R.id.linear_layout1).setVisibility(View.GONE);
							avatar = (ImageView)refer.findViewById(R.id.avatar);
							createTime = (TextView)refer.findViewById(R.id.createTime);
							orderPrice = (TextView)refer.findViewById(R.id.orderPrice);
							
							if(gifs.get(i).getAvatar() !=null){
								SimpleImageLoader.showImg(avatar, gifs.get(i).getAvatar(), false);
							}
							giftName = (TextView)refer.findViewById(R.id.giftName);
							price = (TextView)refer.findViewById(R.id.price);
							amount = (TextView)refer.findViewById(R.id.amount);
							
							createTime.setText(orders.get(position).getCreateTime().substring(0, 10));
							giftName.setText(gifs.get(i).getGiftName());
							price.setText(gifs.get(i).getPrice());
							amount.setText(gifs.get(i).getAmount());
							orderPrice.setText(String.valueOf(Integer.valueOf(gifs.get(i).getAmount())*Float.valueOf(gifs.get(i).getPrice())));
							
							((LinearLayout)view).addView(refer);
						}
					}
				}
			}
			return view;
		}
	}

	Myhandler handler = new Myhandler(this) {

		@Override
		public void handleMessage(Message msg) {
			// Every message first dismisses the progress dialog, before Myhandler's own handling.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Pages are appended, never replaced, so orders grows with each load-more request.
				orders.addAll((ArrayList<MyOrder>) msg.obj);
				orderAdapter.notifyDataSetChanged();
				if (page > 1) {
					// After a later page arrives, the list moves to three rows before the end of
					// the data: with 20 orders loaded it selects row 17.
					order_listview.setSelection(orders.size() - 3);
					order_listview.setSelected(true);
				}
				break;

			case 2:
				// Only a reply of "OK" counts as success; any other reply leaves the list
				// unchanged and shows no message.
				if (msg.obj.toString().equals("OK")) {
					myToast("删除成功");
					// The list is cleared and reloaded from page 1 with pageSize number*page, so
					// one request covers every page already shown: at page 3 that is pageSize=30,
					// and page stays 3, so the next load-more still asks for page 4 with size 10.
					orders.clear();
					progressDialog.show();
					new QueryOrderDown(handler, "userService/queryOrder"
							+ "?pageNo=" + 1 + "&pageSize=" + number * page,
							parameters, myApplication.getSessionID(),
							myApplication).start();
				}
				break;
			default:
				break;
			}
		}
	};
}
