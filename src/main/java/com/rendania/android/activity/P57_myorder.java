/*
 * Shows the signed-in user's orders as a paged list, one row per order with one sub-row per gift,
 * plus a trailing row that loads the next page. getData sends a page request through
 * UserOrderDown, and the handler appends the returned orders to the shared orders list and
 * refreshes OrderAdapter. A row's delete button sends a cancel request through DeleteOrderDown; a
 * reply of "OK" clears the list and re-requests every page loaded so far in one call. The title
 * buttons close the screen or open the order search screen.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.DeleteOrderDown;
import com.rendania.android.download.UserOrderDown;
import com.rendania.android.entity.MyOrder;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.SpinnerDate;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P57_myorder extends BaseActivity {
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4, bottom_btn5;
	private Button title_btn1, title_btn2;
	private TextView tv;
	private OrderAdapter orderAdapter;
	private ArrayList<MyOrder> orders = new ArrayList<MyOrder>();
	private int page = 1;
	private int number = 10;
	private ListView order_listview;
	/**
	 * Receives the replies of both download threads on the UI thread and is the only code that
	 * changes orders after creation.
	 */
	Myhandler handler = new Myhandler(this) {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Every reply closes the progress dialog opened by getData or the delete click,
			// whatever its what code.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				orders.addAll((ArrayList<MyOrder>) msg.obj);
				orderAdapter.notifyDataSetChanged();
				if(page>1){
					// Scrolls so the newest rows stay in view after a later page; for example,
					// after page 2 with 10 rows per page the list holds 20 orders and row 15 is
					// selected.
					order_listview.setSelection(orders.size()-5);
					order_listview.setSelected(true);
				}
			case 2:
				if(msg.obj.toString().equals("OK")){
					myToast("删除成功");
					orders.clear();
					orderAdapter.notifyDataSetChanged();
					// Reloads everything seen so far in one request: with page 3 and number 10
					// this asks for pageNo 1 with pageSize 30, so the list keeps its length after
					// a cancel.
					getData(1,page*number);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p57_myorder);
		hideBottom();
		order_listview = (ListView) findViewById(R.id.order_listview);
		orderAdapter = new OrderAdapter();
		order_listview.setAdapter(orderAdapter);
		// The first page is requested before the adapter has data; getCount stays 0 until the
		// reply arrives.
		getData(page,number);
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
		title_btn2 = (Button) findViewById(R.id.title_btn2);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("我的订单");
		title_btn1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		title_btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(P57_myorder.this, P58_ordersearch.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});

	}

	/**
	 * pageNo is the page number and number the page size. The reply reaches handler as what 0
	 * carrying an ArrayList<MyOrder>.
	 */
	private void getData(int pageNo, int number) {
		ArrayList<String> parameters = new ArrayList<String>();
		parameters.add("pageNo=" + pageNo);
		parameters.add("pageSize=" + number);
		// Dismissed by the handler when the reply message arrives.
		progressDialog.show();
		UserOrderDown userOrderDown = new UserOrderDown(handler, "userService/myOrderList", parameters, myApplication.getSessionID(),
				myApplication);
		userOrderDown.start();
	}

	public class OrderAdapter extends BaseAdapter {
		/**
		 * The view fields below are scratch slots reused by every getView call; they hold only the
		 * views of the row being built.
		 */
		private LayoutInflater layoutInflater = getLayoutInflater();
		private ArrayList<MyOrder.Gift> gifs;
		private TextView orderNumber;
		private TextView createTime;
		private TextView orderPrice;
		private ImageView avatar;
		private TextView status;
		private TextView giftName;
		private TextView price;
		private TextView amount;
		private View refer;
		private Button deleteBt;

		@Override
		public int getCount() {
			// one extra row for the "load more" button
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// The position equal to orders.size() is the extra trailing row counted by getCount.
			if (position == orders.size()) {
				// Each row is inflated fresh instead of reusing convertView, so gift sub-rows
				// appended below never pile up on a recycled view.
				view = layoutInflater.inflate(R.layout.p57_item_button, null);
				refer = view.findViewById(R.id.refer);
				if (position == 0) {
					refer.setVisibility(View.GONE);
				}

				refer.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// page is advanced before the request, so the handler's page>1 check
						// treats the reply as a later page and appends it.
						page++;
						getData(page,number);
					}
				});

			} else {
				view = layoutInflater.inflate(R.layout.p57_item, null);
				orderNumber = (TextView) view.findViewById(R.id.orderNumber);
				createTime = (TextView) view.findViewById(R.id.createTime);
				orderPrice = (TextView) view.findViewById(R.id.orderPrice);
				status = (TextView) view.findViewById(R.id.status);
				giftName = (TextView) view.findViewById(R.id.giftName);
				price = (TextView) view.findViewById(R.id.price);
				amount = (TextView) view.findViewById(R.id.amount);
				deleteBt = (Button) view.findViewById(R.id.deleteBt);
				deleteBt.setVisibility(View.GONE);
				// The delete button appears only when isActivity is "0" and status is "1"; every
				// other order keeps it hidden.
				if(orders.get(position).getIsActivity().equals("0")&&orders.get(position).getStatus().equals("1")){
					deleteBt.setVisibility(View.VISIBLE);
				}
			
				// The order id rides on the button's tag so the click listener reads the id of the
				// row that was tapped.
				deleteBt.setTag(orders.get(position).getNtaOrderId());
				deleteBt.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//删除订单
						ArrayList<String> parameters = new ArrayList<String>();
						parameters.add("ntaOrderId=" + v.getTag());
						progressDialog.show();
						DeleteOrderDown deleteOrderDown = new DeleteOrderDown(handler, "userService/cancelOrder", parameters, myApplication.getSessionID(),
								myApplication);
						deleteOrderDown.start();
						
					}
				});
				((TextView) view.findViewById(R.id.order_title)).setTextColor(Color.BLACK);
				giftName.setTextColor(Color.BLACK);
				avatar = (ImageView) view.findViewById(R.id.avatar);
				// Only the first gift is written into the row's own fields. getGiftList() must hold
				// at least one element.
				gifs = orders.get(position).getGiftList();
				orderNumber.setText(orders.get(position).getOrderNumber());
				// Shows only the first ten characters of the creation time; a shorter string would
				// throw here.
				createTime.setText(orders.get(position).getCreateTime().substring(0, 10));
				// Row total is amount times unit price for the first gift, e.g. amount "3" and
				// price "2.5" give 7.5; non-numeric text throws NumberFormatException.
				orderPrice.setText(String.valueOf(Integer.valueOf(gifs.get(0).getAmount()) * Float.valueOf(gifs.get(0).getPrice())));
				// The status code is shown as its label from SpinnerDate.stats, the same map the
				// search screen offers.
				status.setText(SpinnerDate.stats.get(orders.get(position).getStatus()));
				giftName.setText(gifs.get(0).getGiftName());
				price.setText(gifs.get(0).getPrice());
				amount.setText(gifs.get(0).getAmount());
				if (gifs.get(0).getAvatar()!=null) {
					SimpleImageLoader.showImg(avatar, gifs.get(0).getAvatar(), false);
				}

				// Gifts after the first each get their own copy of the item layout, with
				// linear_layout1 hidden, appended under the first gift; the cast requires the row
				// layout's root to be a LinearLayout.
				if (gifs.size() > 1) {
					for (int j = 0; j < gifs.size(); j++) {
						if (j != 0) {
							refer = layoutInflater.inflate(R.layout.p57_item, null);
							refer.findViewById(R.id.linear_layout1).setVisibility(View.GONE);
							avatar = (ImageView) refer.findViewById(R.id.avatar);
							createTime = (TextView) refer.findViewById(R.id.createTime);
							orderPrice = (TextView) refer.findViewById(R.id.orderPrice);
							if (gifs.get(j).getAvatar() !=null) {
								SimpleImageLoader.showImg(avatar, gifs.get(j).getAvatar(), false);
							}
							giftName = (TextView) refer.findViewById(R.id.giftName);
							price = (TextView) refer.findViewById(R.id.price);
							amount = (TextView) refer.findViewById(R.id.amount);
							createTime.setText(orders.get(position).getCreateTime().substring(0, 10));
							giftName.setText(gifs.get(j).getGiftName());
							price.setText(gifs.get(j).getPrice());
							amount.setText(gifs.get(j).getAmount());
							// Each extra gift shows its own amount times price, not an order
							// total.
							orderPrice.setText(String.valueOf(Integer.valueOf(gifs.get(j).getAmount()) * Float.valueOf(gifs.get(j).getPrice())));
							((LinearLayout) view).addView(refer);
						}
					}
				}
			}
			return view;
		}

	}
}
