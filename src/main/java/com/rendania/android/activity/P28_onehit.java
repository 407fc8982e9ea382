/*
 * Shows a paged list of flash-sale gifts for the activity whose id is kept in the application-wide
 * category map, along with a countdown to the activity's end. getData starts a background request
 * that reports back through handler. handler appends each page to ActivityList, fills the title,
 * date range and clock from the first gift, and rebinds the list. The adapter adds a footer row
 * that fetches the next page. Tapping a gift opens its detail screen, and the right tab opens the
 * rule screen.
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

import com.rendania.android.download.GetMiaoShaGiftsDown;
import com.rendania.android.entity.GetMiaoShaGifts;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.CountDownDigitalClock;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P28_onehit extends BaseActivity {
	private CountDownDigitalClock mClock;

	private TextView tv;
	private Button btn_28_1, btn_28_2, title_btn1;

	private TextView tv_28_time_1, tv_28_time_2;// 时间

	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;
	private MyApplication myApplication;

	private static final int LIST_INFO = 1;
	private GetMiaoShaGiftsAdapt Activityadpter;
	/**
	 * Holds every page fetched so far and is never cleared here, so each LIST_INFO message adds to
	 * it; the header reads index 0 and list rows read by position.
	 */
	private List<GetMiaoShaGifts> ActivityList = new ArrayList<GetMiaoShaGifts>();
	private ListView showLv;
	private GetMiaoShaGiftsDown gp;
	/**
	 * Query parameters for the next request, rebuilt by getData before each fetch and also cleared
	 * by handled tab clicks.
	 */
	private List<String> params = new ArrayList<String>();
	/**
	 * Id of the tab currently shown; onClickListener ignores clicks on a view with this id.
	 */
	private int show_id = R.id.btn_28_1;

	/**
	 * One-based page number sent as pageNo; the footer row increments it before each further
	 * fetch.
	 */
	private int pages = 1;
	private int number = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.p28_onehit);
		hideBottom();

		initWight();
		myApplication = (MyApplication) getApplication();

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		getData(pages, number);

		mClock = (CountDownDigitalClock) findViewById(R.id.myClock1);
		// The first page was already requested above; once it arrives, handler replaces this
		// deadline with the first gift's end time and starts the clock.
		mClock.setDeadtime(TimeHandler.getInstance("1970-01-01")
				.getTimeInMillis());
		mClock.setDeadtimeListener(new CountDownDigitalClock.DeadtimeListener() {

			@Override
			public void onTimeEnd() {
				Toast.makeText(P28_onehit.this, "活动已经结束了",
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_28_1 = (Button) findViewById(R.id.btn_28_1);
		btn_28_2 = (Button) findViewById(R.id.btn_28_2);

		tv_28_time_1 = (TextView) findViewById(R.id.tv_28_time_1);
		tv_28_time_2 = (TextView) findViewById(R.id.tv_28_time_2);

		btn_28_1.setOnClickListener(onClickListener);
		btn_28_2.setOnClickListener(onClickListener);

		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

		showLv = (ListView) findViewById(R.id.onehit_show_lv);
		btn_28_1.setBackgroundResource(R.drawable.top_left_h);

		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the last row is the "load more" footer, not a gift
				if (position >= ActivityList.size()) {
					return;
				}
				// Passes the gift's itemId both in the bundle and in the application-wide map,
				// reading ActivityList directly because the adapter's getItem returns no data.
				intent.setClass(P28_onehit.this, P29_activitydetail.class);
				b.putString("itemId", ActivityList.get(position).getItemId());
				myApplication.setCategoryHashValue("itemId",
						ActivityList.get(position).getItemId());
				startActivityFinish(intent);

			}
		});

	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A click on the tab that is already shown does nothing, and params are left
			// untouched.
			if (show_id != v.getId()) {
				params.clear();
				switch (v.getId()) {
				case R.id.title_btn1:
					finish();
					overridePendingTransition(0, 0);

					break;
				case R.id.btn_28_1:
					show_id = R.id.btn_28_1;
					btn_28_1.setBackgroundResource(R.drawable.top_left_h);
					btn_28_2.setBackgroundResource(R.drawable.top_right_q);
					break;

				case R.id.btn_28_2:
					// Does nothing until a gift is loaded, because the title handed to the rule
					// screen comes from the first entry.
					if (ActivityList.size() == 0) {
						break;
					}
					// The rule screen cuts this issue number to its first 8 characters for its
					// title.
					intent.putExtra("name", ActivityList.get(0).getIssueNum());
					intent.setClass(P28_onehit.this, P28_onehitrule.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;

				default:
					break;
				}
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);

	}

	// 获取商品列表数据
	public void getData(int page, int limit) {
		// For example, getData(2, 10) sends "activityId=<stored id>", "pageNo=2" and "pageSize=10"
		// to this service method.
		String methodName = "miaoShaService/getMiaoShaGifts";
		// Clearing first keeps parameters from an earlier page out of this request.
		params.clear();
		params.add("activityId="
				+ myApplication.getCategoryHashValue("activityId"));
		params.add("pageNo=" + page);
		params.add("pageSize=" + limit);
		progressDialog.show();
		gp = new GetMiaoShaGiftsDown(handler, methodName, params);
		gp.start();
	}

	Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case LIST_INFO:

				// Appends rather than replaces, so page 2 follows page 1 in the same list.
				ActivityList.addAll((List<GetMiaoShaGifts>) msg.obj);

				// The dialog appears only when no gift has been loaded on any page so far.
				if (ActivityList.size() == 0) {
					createdialog3();

				} else {
					Activityadpter = new GetMiaoShaGiftsAdapt();
					showLv.setAdapter(Activityadpter);

					Activityadpter.notifyDataSetChanged();
					String end = ActivityList.get(0).getEndTime();

					String begin = ActivityList.get(0).getBeginTime();
					// Only the first 10 characters of each time are parsed; the start is shown
					// with year, month and day, and the end with month and day only.
					TimeHandler t = TimeHandler.getInstance(begin
							.substring(0, 10));
					begin = t.getYearStr() + "年" + t.getMonth() + "月"
							+ t.getDay() + "日";
					t = TimeHandler.getInstance(end.substring(0, 10));

					end = t.getMonth() + "月" + t.getDay() + "日";

					tv_28_time_1.setText("[" + begin + "-" + end + "]");
					// Issue numbers over 8 characters are cut, so a 12-character value shows its
					// first 8.
					if (ActivityList.get(0).getIssueNum().length() <= 8) {
						tv.setText(ActivityList.get(0).getIssueNum());
					} else {
						tv.setText(ActivityList.get(0).getIssueNum()
								.substring(0, 8));
					}

					// The countdown deadline uses the first 19 characters of the first gift's end
					// time, which is more precise than the date-only header.
					mClock.setDeadtime(TimeHandler.getInstance(
							ActivityList.get(0).getEndTime().substring(0, 19))
							.getTimeInMillis());
					mClock.startClock();

					Activityadpter = new GetMiaoShaGiftsAdapt();
					showLv.setAdapter(Activityadpter);

					// After a further page, the list scrolls near the new rows: with 20 gifts
					// loaded it selects row 15.
					if (pages > 1) {
						showLv.setSelection(ActivityList.size() - 5);
						showLv.setSelected(true);
					}

					progressDialog.dismiss();

				}

				break;
			default:
				break;

			}
		};
	};

	public class GetMiaoShaGiftsAdapt extends BaseAdapter {

		private LayoutInflater mInflater;
		TextView tv1, tv2, tv3, tv4, tv5;
		ImageView iv1;
		private List<GetMiaoShaGifts> list;
		private View refer;

		public GetMiaoShaGiftsAdapt() {
			mInflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			// The extra row is the footer, so 10 gifts give 11 rows; with no gifts there is no
			// footer either.
			return ActivityList.size() == 0 ? 0 : ActivityList.size() + 1;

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The index one past the last gift is the footer row; all lower positions are gift
			// rows.
			if (position == ActivityList.size()) {
				convertView = mInflater.inflate(R.layout.p57_item_button, null);
				refer = convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The next page is appended to ActivityList by handler, which then rebinds
						// the list.
						pages++;// 点击一次加1
						getData(pages, number);// 执行下一次加载

					}
				});
				// Fewer than 10 gifts means the first page came back short, so the load-more
				// button is hidden.
				if (ActivityList.size() < 10) {
					refer.setVisibility(View.GONE);
				}
			} else {

				// Each row is inflated fresh, and convertView is not reused.
				convertView = mInflater.inflate(R.layout.onehit_list, null);
				iv1 = (ImageView) convertView.findViewById(R.id.onehit_im);
				tv1 = (TextView) convertView
						.findViewById(R.id.onehit_tv_giftName);
				tv2 = (TextView) convertView
						.findViewById(R.id.onehit_tv_miaoShaPrice);
				tv3 = (TextView) convertView.findViewById(R.id.onehit_tv_price);
				tv4 = (TextView) convertView
						.findViewById(R.id.onehit_tv_activityStock);
				// The original price is drawn struck through beside the flash-sale price.
				tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				tv5 = (TextView) convertView.findViewById(R.id.onehit_tv_unit);

				SimpleImageLoader.showImg(iv1, ActivityList.get(position)
						.getAvatar(), false);
				tv1.setText(ActivityList.get(position).getGiftName());
				tv2.setText(ActivityList.get(position).getMiaoShaPrice());
				tv3.setText(ActivityList.get(position).getPrice());
				tv4.setText(ActivityList.get(position).getActivityStock());
				tv5.setText(ActivityList.get(position).getUnit());

			}
			return convertView;
		}

	}

	/**
	 * Shown when a fetch leaves ActivityList empty, offering to reload this screen or go to the
	 * activity list.
	 */
	public void createdialog3() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("活动不存在,按确定刷新，按取消返回上一界面");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Starts a new instance of this screen, which requests page 1 again.
				Intent it = new Intent(P28_onehit.this, P28_onehit.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P28_onehit.this, P19_activity_1.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});

		builder.create().show();
	}

}
