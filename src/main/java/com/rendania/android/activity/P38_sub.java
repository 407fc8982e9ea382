/*
 * Lists the gifts of one subtract-auction activity, a page at a time, and counts down to the
 * activity's end. getData sends the activity id, page number and page size to a downloader that
 * reports back through the handler. The handler appends each page to ActivityList, fills the
 * title, the date range and the clock from the first item, and rebinds the adapter. The adapter's
 * footer row asks for the next page. The second tab and the list rows open other screens using
 * values taken from ActivityList.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.rendania.android.download.GetSubtractAuctionGiftsDown;
import com.rendania.android.entity.GetSubtractAuctionGifts;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.CountDownDigitalClock;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * 
 * @Title: P38_sub.java
 * @Package com.rendania.android.activity
 */
public class P38_sub extends BaseActivity {

	/*************************************************** 全局变量 **********************************************/
	private static final int LIST_INFO = 1;

	/*************************************************** 外部控件 **********************************************/

	private Button btn_38_1, btn_38_2, title_btn1;
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;

	private TextView tv, tv_38_time_1, tv_38_time_2;
	private CountDownDigitalClock mClock;// 倒计时

	/*************************************************** 列表 **********************************************/

	private ListView showLv;
	private GetSubtractAuctionGiftsAdapt Activityadpter;
	/**
	 * Holds every page received so far; in this class it is only appended to, so page 2 follows
	 * page 1 rather than replacing it.
	 */
	private List<GetSubtractAuctionGifts> ActivityList = new ArrayList<GetSubtractAuctionGifts>();

	/*************************************************** 全局变量 **********************************************/

	private List<String> params = new ArrayList<String>();
	/**
	 * A new downloader is created and started for each request.
	 */
	private GetSubtractAuctionGiftsDown gp;

	/**
	 * Id of the tab now shown; the click listener ignores clicks on this id.
	 */
	private int show_id = R.id.btn_38_1;
	private MyApplication myApplication;

	/**
	 * One-based page index, raised by one each time the footer button is pressed.
	 */
	private int pages = 1;

	/**
	 * Page size sent with each request; the footer also compares the loaded count against it.
	 */
	private int number = 10;

	/**
	 * @Description: 点击响应事件
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A click on the tab already shown returns at once, so it causes no redraw or
			// navigation.
			if (show_id != v.getId()) {
				params.clear();
				switch (v.getId()) {
				case R.id.title_btn1:
					finish();
					overridePendingTransition(0, 0);
					break;
				case R.id.btn_38_1:
					show_id = R.id.btn_38_1;
					btn_38_1.setBackgroundResource(R.drawable.top_left_h);
					btn_38_2.setBackgroundResource(R.drawable.top_right_q);
					break;
				case R.id.btn_38_2:
					// Relies on at least one item being loaded, so with an empty list the tab does
					// nothing.
					if (ActivityList.size() == 0) {
						break;
					}
					// The rules screen gets the first item's issue number for its title.
					intent.putExtra("name", ActivityList.get(0).getIssueNum());
					intent.setClass(P38_sub.this, P38_subrule.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p38_sub);
		hideBottom();
		initWight();
		myApplication = ((MyApplication) this.getApplication());
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// The request starts before the clock is looked up, but the result is handled later
		// through the handler.
		getData(pages, number);

		mClock = (CountDownDigitalClock) this.findViewById(R.id.myClock4);

		// Until the first page arrives, the clock's deadline is the start of 1970 as parsed by
		// TimeHandler; the handler later sets the first item's end time instead.
		mClock.setDeadtime(TimeHandler.getInstance("1970-01-01")
				.getTimeInMillis());
		mClock.setDeadtimeListener(new CountDownDigitalClock.DeadtimeListener() {
			@Override
			public void onTimeEnd() {
				Toast.makeText(P38_sub.this, "活动已经结束了", Toast.LENGTH_SHORT)
						.show();
			}
		});

	}

	private void initWight() {
		tv = (TextView) this.findViewById(R.id.title_tv);
		btn_38_1 = (Button) this.findViewById(R.id.btn_38_1);
		btn_38_2 = (Button) this.findViewById(R.id.btn_38_2);
		tv_38_time_1 = (TextView) this.findViewById(R.id.tv_38_time_1);
		tv_38_time_2 = (TextView) this.findViewById(R.id.tv_38_time_2);
		btn_38_1.setOnClickListener(onClickListener);
		btn_38_2.setOnClickListener(onClickListener);
		title_btn1 = (Button) this.findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) this.findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) this.findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) this.findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) this.findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) this.findViewById(R.id.bottom_btn5);

		showLv = (ListView) this.findViewById(R.id.sub_show_lv);

		btn_38_1.setBackgroundResource(R.drawable.top_left_h);
		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The footer row past the loaded items opens nothing.
				if (arg2 >= ActivityList.size()) {
					return;
				}
				intent.setClass(P38_sub.this, P38_subtractactivitydetail.class);
				// The item id goes into the bundle and is also stored under "itemId" in the
				// application-wide map.
				b.putString("itemId", ActivityList.get(arg2).getItemId());
				myApplication.setCategoryHashValue("itemId", ActivityList.get(
						arg2).getItemId()); // 全局变量赋值

				startActivityFinish(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}

	private Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == LIST_INFO) {
				// The page is appended before the size check, so the empty dialog appears only
				// when nothing has been loaded in total.
				ActivityList.addAll((List<GetSubtractAuctionGifts>) msg.obj);
				if (ActivityList.size() == 0) {
					createdialog3();
				} else {
					Activityadpter = new GetSubtractAuctionGiftsAdapt();
					showLv.setAdapter(Activityadpter);
					Activityadpter.notifyDataSetChanged();
					String endTime = ActivityList.get(0).getEndTime();// 结束时间
					String beginTime = ActivityList.get(0).getBeginTime();// 开始时间

					// Issue numbers longer than 8 characters are cut, e.g. a 12-character one
					// shows its first 8.
					if (ActivityList.get(0).getIssueNum().length() <= 8) {
						tv.setText(ActivityList.get(0).getIssueNum());
					} else {
						tv.setText(ActivityList.get(0).getIssueNum()
								.substring(0, 8));
					}
					// Only the first 10 characters of the begin time are parsed; the year is shown
					// for the begin date but not for the end date.
					TimeHandler timeHandler = TimeHandler
							.getInstance(beginTime.substring(0, 10));
					beginTime = timeHandler.getYearStr() + "年"
							+ timeHandler.getMonth() + "月"
							+ timeHandler.getDay() + "日";
					timeHandler = TimeHandler
							.getInstance(endTime.substring(0, 10));
					endTime = timeHandler.getMonth() + "月"
							+ timeHandler.getDay() + "日";
					tv_38_time_1.setText("[" + beginTime + "-" + endTime + "]");
					// The deadline uses the first 19 characters of the end time, so the countdown
					// includes the time of day and not just the date.
					mClock.setDeadtime(TimeHandler
							.getInstance(
									ActivityList.get(0).getEndTime()
											.substring(0, 19)).getTimeInMillis());
					mClock.startClock();
					Activityadpter = new GetSubtractAuctionGiftsAdapt();
					showLv.setAdapter(Activityadpter);
					// After a later page loads, the list is rebound and would jump to the top;
					// selecting size minus 5 keeps the rows near the old end in view, e.g. with 20
					// items on page 2 it selects index 15.
					if (pages > 1) {
						showLv.setSelection(ActivityList.size() - 5);
						showLv.setSelected(true);
					}
					progressDialog.dismiss();
				}
			}
		}

	};

	/**
	 * @Description: 适配器
	 */
	public class GetSubtractAuctionGiftsAdapt extends BaseAdapter {

		private List<GetSubtractAuctionGifts> list;
		private LayoutInflater mInflater = getLayoutInflater();
		TextView tv1, tv2, tv3, tv4, tv5;
		ImageView iv1;
		private View refer;

		public int getCount() {
			// One extra row is counted for the "load more" footer, but only when there is at least
			// one item; an empty list shows no rows at all.
			return ActivityList.size() == 0 ? 0 : ActivityList.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The position just past the last item is the footer, e.g. with 10 items position 10.
			if (position == ActivityList.size()) {
				convertView = mInflater.inflate(R.layout.p57_item_button, null);
				refer = convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pages = pages + 1;
						getData(pages, number);
					}
				});
				// The footer button is hidden when fewer items than one page size have been loaded
				// in total, e.g. 7 of 10.
				if (ActivityList.size() < number) {
					refer.setVisibility(View.GONE);
				}
			} else {
				convertView = mInflater.inflate(R.layout.sub_list, null);

				iv1 = (ImageView) convertView.findViewById(R.id.sub_im);
				tv1 = (TextView) convertView
						.findViewById(R.id.sub_tv_giftName);
				tv2 = (TextView) convertView
						.findViewById(R.id.sub_tv_activityStock);
				tv3 = (TextView) convertView
						.findViewById(R.id.sub_tv_currentprice);
				tv4 = (TextView) convertView.findViewById(R.id.sub_tv_price);
				tv5 = (TextView) convertView.findViewById(R.id.sub_tv_unit);

				iv1.setVisibility(View.VISIBLE);
				SimpleImageLoader.showImg(iv1, ActivityList.get(position)
						.getPicture(), true);
				tv1.setText(ActivityList.get(position).getName());
				tv2.setText(ActivityList.get(position).getActivityStock());
				tv3.setText(ActivityList.get(position).getCurrentPrice());
				tv4.setText(ActivityList.get(position).getStartPrice());
				tv5.setText(ActivityList.get(position).getUnit());
			}
			return convertView;
		}
	}

	/**
	 * @Description: 获取列表数据
	 */
	public void getData(int pageNo, int pageSize) {
		String methodName = "subtractAuctionService/getSubtractAuctionGifts";
		params.clear();
		// The activity id comes from the application-wide map rather than from the intent.
		params.add("activityId="
				+ myApplication.getCategoryHashValue("activityId"));
		params.add("pageNo=" + pageNo);
		params.add("pageSize=" + pageSize);
		progressDialog.show();
		gp = new GetSubtractAuctionGiftsDown(handler, methodName, params);
		gp.start();
	}

	/**
	 * 物品不存在按确定刷新,按取消返问上一层
	 */
	public void createdialog3() {
		// The positive button opens a new instance of this screen, which requests page 1 again;
		// the negative one opens P19_activity_1.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("物品详情不存在,按确定刷新，按取消返回上一界面");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P38_sub.this, P38_sub.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P38_sub.this, P19_activity_1.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.create().show();

	}

}
