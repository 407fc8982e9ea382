/*
 * Shows a paged list of discounted gifts for the activity whose id is held in the shared
 * MyApplication map, along with the activity's date range and a countdown to its end. getData
 * starts a GetPreferentialGiftsDown download with handler as its target. handler appends each
 * delivered page to ActivityList and rebinds GetPreferentialGiftsAdapt, which draws one row per
 * gift plus a trailing button that requests the next page. Tapping a gift stores its itemId in
 * MyApplication and opens P21_giftdetails, which reads that value back. The paging button and
 * getData share the pages and params fields.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendania.android.download.GetPreferentialGiftsDown;
import com.rendania.android.entity.GetPreferentialGifts;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.CountDownDigitalClock;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P20_crazyshopping extends BaseActivity {

	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private TextView tv;
	private Button title_btn1;
	private MyApplication myApplication;
	private ListView showLv;
	/**
	 * Holds the gifts from every page loaded so far. handler only appends to it, so row positions
	 * equal list indices and the footer row sits at index size().
	 */
	private List<GetPreferentialGifts> ActivityList = new ArrayList<GetPreferentialGifts>();
	private GetPreferentialGiftsAdapt Activityadpter;
	/**
	 * Query parameters reused by every request. getData clears the list before refilling it, so
	 * only the latest page's values are sent.
	 */
	private List<String> params = new ArrayList<String>();
	private static final int LIST_INFO = 1;
	private GetPreferentialGiftsDown gp;
	private Button btn_20_1;
	private Button btn_20_2;
	/**
	 * Id of the tab shown as current. The tab listener ignores taps on this id, so btn_20_1 does
	 * nothing while it is already selected.
	 */
	private int show_id = R.id.btn_20_1;
	/**
	 * Last page requested, starting at 1. The footer button increments it before calling getData,
	 * and handler uses pages > 1 to tell an appended page from the first one.
	 */
	private int pages = 1;
	/**
	 * Page size sent with every request. It matches the literal 10 that the footer compares
	 * against.
	 */
	private int number = 10;
	private CountDownDigitalClock mClock;
	private TextView tv_20_time_1, tv_20_time_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p20_crazyshopping);
		hideBottom();
		initWight();

		myApplication = (MyApplication) getApplication();

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// Called after myApplication is set, since getData reads activityId from it.
		getData(pages, number);

		mClock = (CountDownDigitalClock) findViewById(R.id.myClock);

		// This deadline lasts only until the first page arrives. handler then replaces it with the
		// first gift's end time and starts the clock.
		mClock.setDeadtime(TimeHandler.getInstance("1970-01-01")
				.getTimeInMillis());
		mClock.setDeadtimeListener(new CountDownDigitalClock.DeadtimeListener() {
			@Override
			public void onTimeEnd() {
				Toast.makeText(P20_crazyshopping.this, "活动已经结束了", Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void initWight() {

		tv = (TextView) findViewById(R.id.title_tv);
		btn_20_1 = (Button) findViewById(R.id.btn_20_1);
		btn_20_2 = (Button) findViewById(R.id.btn_20_2);
		tv_20_time_1 = (TextView) findViewById(R.id.tv_20_time_1);
		tv_20_time_2 = (TextView) findViewById(R.id.tv_20_time_2);
		btn_20_1.setOnClickListener(onClickListener);
		btn_20_2.setOnClickListener(onClickListener);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

		showLv = (ListView) findViewById(R.id.crazyshopping_show_lv);
		btn_20_1.setBackgroundResource(R.drawable.top_left_h);

		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// the last row is the "load more" footer, not a gift
				if (arg2 >= ActivityList.size()) {
					return;
				}
				intent.setClass(P20_crazyshopping.this, P21_giftdetails.class);

				// The id goes into both the bundle and MyApplication. P21_giftdetails reads it
				// from MyApplication.
				b.putString("itemId", ActivityList.get(arg2).getItemId());
				myApplication.setCategoryHashValue("itemId",
						ActivityList.get(arg2).getItemId());
				startActivityFinish(intent);

			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-highlights the fourth bottom tab each time the screen comes back to the foreground.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);

	}

	private Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LIST_INFO:
				// Appends rather than replaces, so after page 2 ActivityList holds the first 20
				// gifts in load order.
				ActivityList.addAll((List<GetPreferentialGifts>) msg.obj);

				// Only an empty total reaches the dialog. An empty later page leaves size() above
				// zero and falls through to rebinding.
				if (ActivityList.size() == 0) {
					createdialog3();
				} else {

					Activityadpter = new GetPreferentialGiftsAdapt();
					showLv.setAdapter(Activityadpter);
					Activityadpter.notifyDataSetChanged();

					/** 显示活动起止日期 */

					String endTime = ActivityList.get(0).getEndTime();
					String beginTime = ActivityList.get(0).getBeginTime();
					String dstr = beginTime.substring(0, 10);
					TimeHandler td = TimeHandler.getInstance(dstr);
					beginTime = td.getYearStr() + "年" + td.getMonth() + "月"
							+ td.getDay() + "日";
					td = TimeHandler.getInstance(endTime.substring(0, 10));
					endTime = td.getMonth() + "月" + td.getDay() + "日";
					tv_20_time_1.setText("[" + beginTime + "-" + endTime + "]");

					// Titles longer than 8 characters are cut, so a 12-character issue number
					// shows only its first 8.
					if (ActivityList.get(0).getIssueNum().length() <= 8) {
						tv.setText(ActivityList.get(0).getIssueNum());
					} else {
						tv.setText(ActivityList.get(0).getIssueNum()
								.substring(0, 8));
					}

					// The end time's first 19 characters, the date plus the time of day, become
					// the countdown deadline.
					mClock.setDeadtime(TimeHandler.getInstance(
							ActivityList.get(0).getEndTime().substring(0, 19))
							.getTimeInMillis());
					mClock.startClock();

					Activityadpter = new GetPreferentialGiftsAdapt();
					showLv.setAdapter(Activityadpter);
					// After a later page, selects the row five before the end. With 20 gifts
					// loaded, the list selects row 15.
					if (pages > 1) {
						showLv.setSelection(ActivityList.size() - 5);
						showLv.setSelected(true);
					}
					// The progress dialog shown by getData is dismissed only here, on a non-empty
					// result.
					progressDialog.dismiss();
				}

			}
		}
	};

	/**
	 * Loads page pageNo of pageSize gifts. The loaded rows come back to handler as
	 * LIST_INFO.
	 */
	public void getData(int pageNo, int pageSize) {
		String methodName = "preferentialService/getPreferentialGifts";
		params.clear();
		// The activity id is read from MyApplication under the key activityId.
		params.add("activityId=" + myApplication.getCategoryHashValue("activityId"));
		params.add("pageNo=" + pageNo);
		params.add("pageSize=" + pageSize);
		// Shown before the download thread starts; handler dismisses it.
		progressDialog.show();
		gp = new GetPreferentialGiftsDown(handler, methodName, params);
		gp.start();
	}

	public class GetPreferentialGiftsAdapt extends BaseAdapter {

		private LayoutInflater mInflater = getLayoutInflater();
		private List<GetPreferentialGifts> list;
		ImageView iv1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		TextView tv7;
		private View refer;

		public GetPreferentialGiftsAdapt() {

		}

		@Override
		public int getCount() {
			// Adds one extra row for the load-more footer, but returns zero rows while no gift has
			// loaded, so an empty list shows nothing.
			return (ActivityList.size() == 0) ? 0 : ActivityList.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			// Row clicks read ActivityList directly rather than going through getItem.
			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A position equal to size() is the footer row. Every call inflates a fresh view
			// instead of reusing convertView.
			if (position == ActivityList.size()) {
				convertView = mInflater.inflate(R.layout.p57_item_button,
						null);
				refer = convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Requests the next page, whose rows arrive through handler and are
						// appended.
						pages = pages + 1;
						getData(pages, number);
					}
				});
				// With fewer than 10 gifts in total the footer button is hidden. Once 10 or more
				// have loaded, it stays visible.
				if (ActivityList.size() < 10) {
					refer.setVisibility(View.GONE);
				}
			} else {

				convertView = mInflater.inflate(R.layout.crazyshopping_list,
						null);
				iv1 = (ImageView) convertView.findViewById(R.id.crazy_im);
				tv1 = (TextView) convertView
						.findViewById(R.id.crazy_tv_giftName);
				tv2 = (TextView) convertView
						.findViewById(R.id.crazy_tv_preferentialPrice);
				tv3 = (TextView) convertView.findViewById(R.id.crazy_tv_price);
				tv4 = (TextView) convertView
						.findViewById(R.id.crazy_tv_activityStock);
				tv5 = (TextView) convertView
						.findViewById(R.id.crazy_tv_exchangeLimit);
				tv6 = (TextView) convertView.findViewById(R.id.crazy_tv_unit);
				// The original price is drawn struck through, beside the discounted price in tv2.
				tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				tv7 = (TextView) convertView.findViewById(R.id.crazy_tv_unit1);

				SimpleImageLoader.showImg(iv1,
						ActivityList.get(position).getAvatar(), false);
				tv1.setText(ActivityList.get(position).getGiftName());
				tv2.setText(ActivityList.get(position).getPreferentialPrice());
				tv3.setText(ActivityList.get(position).getPrice());
				tv4.setText(ActivityList.get(position).getActivityStock());
				tv5.setText(ActivityList.get(position).getExchangeLimit());
				tv6.setText(ActivityList.get(position).getUnit());
				// The unit appears in two places in the row, so both text views get the same
				// value.
				tv7.setText(ActivityList.get(position).getUnit());

			}

			return convertView;
		}

	}

	android.view.View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Taps on the current tab are ignored. show_id only ever changes to btn_20_1, so taps
			// on the title button and on btn_20_2 always pass this check.
			if (show_id != v.getId()) {
				params.clear();
				switch (v.getId()) {

				case R.id.btn_20_1:
					show_id = R.id.btn_20_1;
					btn_20_1.setBackgroundResource(R.drawable.top_left_h);
					btn_20_2.setBackgroundResource(R.drawable.top_right_q);
					break;

				case R.id.btn_20_2:
					// Does nothing until an item is loaded, since it reads index 0.
					if (ActivityList.size() == 0) {
						break;
					}
					// The second tab opens P27_crazyshopping and passes the first gift's issue
					// number as name.
					intent.putExtra("name", ActivityList.get(0).getIssueNum());
					intent.setClass(P20_crazyshopping.this,
							P27_crazyshopping.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;

				case R.id.title_btn1:
					finish();
					overridePendingTransition(0, 0);
					break;
				}
			}

		}

	};

	public void createdialog3() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("活动不存在,按确定刷新，按取消返回上一界面");
		// Confirm starts a new instance of this screen to retry the load, and cancel opens
		// P19_activity_1. Neither choice finishes the current instance.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P20_crazyshopping.this,
						P20_crazyshopping.class);
				startActivity(it);
				overridePendingTransition(0, 0);

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P20_crazyshopping.this,
						P19_activity_1.class);
				startActivity(it);
				overridePendingTransition(0, 0);

			}
		});
		builder.create().show();
	}

}
