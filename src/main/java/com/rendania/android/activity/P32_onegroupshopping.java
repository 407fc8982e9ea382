/*
 * Shows one group-buy activity's gifts as a paged list, with a countdown to the activity's end.
 * onCreate wires the views and requests page 1. getData sends the activityId from the
 * application's shared map, the page number and the page size to a GetTogetherBuyGiftsDown worker,
 * which is given the handler. The handler's LIST_INFO branch appends each delivered list to
 * ActivityList, rebuilds the adapter, and fills the title, date range and clock from the first
 * item. A footer row's button requests the next page through the same path, and tapping a row or
 * the second tab opens another screen.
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

import com.rendania.android.download.GetTogetherBuyGiftsDown;
import com.rendania.android.entity.GetTogetherBuyGifts;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.CountDownDigitalClock;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P32_onegroupshopping extends BaseActivity {
	private TextView tv;
	private Button btn_32_1, btn_32_2;
	private TextView tv_32_time_1;
	private TextView tv_32_time_2;
	private Button title_btn1;
	private Button bottom_btn1,
			bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;//底部按钮
	private CountDownDigitalClock mClock;


	/**
	 * Every delivered page is appended here in arrival order and nothing clears it, so item 0
	 * stays the first item of the first non-empty delivery.
	 */
	private List<GetTogetherBuyGifts> ActivityList = new ArrayList<GetTogetherBuyGifts>();
	private GroupBuyListAdapter Activityadpter;// listview适配器
	/**
	 * Query strings for the next request; getData rebuilds them on each call.
	 */
	private List<String> params = new ArrayList<String>();
	private static final int LIST_INFO = 1;
	private ListView showLv;
	private MyApplication myApplication;
	/**
	 * Id of the tab treated as selected, and clicks on it are ignored; only the first tab's case
	 * ever assigns it.
	 */
	private int show_id = R.id.btn_32_1;
	/**
	 * Last requested page, starting at 1; the footer button increments it before each request.
	 */
	private int pages = 1;
	/**
	 * Page size sent with every request, and also the threshold below which the load-more button
	 * is hidden.
	 */
	private int number = 10;
	private GetTogetherBuyGiftsDown downloader;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Because show_id never takes the second tab's or the back button's id, those two
			// always pass this check.
			if (show_id != v.getId()) {
				params.clear();
				switch (v.getId()) {
				case R.id.btn_32_1:
					show_id = R.id.btn_32_1;
					btn_32_1
							.setBackgroundResource(R.drawable.top_left_h);
	
					btn_32_2
							.setBackgroundResource(R.drawable.top_right_q);

					break;

				case R.id.btn_32_2:
					// The rule screen is titled from the first loaded item, so the tab does
					// nothing until one has arrived.
					if (ActivityList.size() == 0) {
						break;
					}
					// The detail screen receives the first item's issue number under "name".
					intent.putExtra("name", ActivityList.get(0).getIssueNum());
					intent.setClass(P32_onegroupshopping.this, P32_onegroupdetail.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;
				case R.id.title_btn1:
					finish();
					overridePendingTransition(0,0);
					break;
				}
			}

		}
	};

	private Myhandler handler = new Myhandler(this) {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case LIST_INFO:
				// msg.obj must be a List of GetTogetherBuyGifts; it is appended rather than
				// substituted, so each later page extends the list.
				ActivityList.addAll((List<GetTogetherBuyGifts>) msg.obj);
				// The list is empty only when nothing has been delivered yet; the dialog then
				// offers reload or leave, and the header code below is skipped.
				if (ActivityList.size()==0) {
					createdialog3();
				}else {
				Activityadpter = new GroupBuyListAdapter();
				showLv.setAdapter(Activityadpter);
				// For later pages this jumps to five rows before the end: with 10 per page, after
				// page 2 the list holds 20 items and row 15 is selected.
				if (pages > 1) {
			    	showLv.setSelection((ActivityList.size()-5));
			    	showLv.setSelected(true);
				}
				Activityadpter = new GroupBuyListAdapter();
				showLv.setAdapter(Activityadpter);
				Activityadpter.notifyDataSetChanged();
				
					// The header always reads the first item, so later pages leave it unchanged.
					String beginTime = ActivityList.get(0).getBeginTime();
					String endTime = ActivityList.get(0).getEndTime();
					// Only the first 10 characters are parsed as a date; the begin date shows the
					// year, while the end date below shows only month and day.
					TimeHandler tHandler = TimeHandler.getInstance(beginTime.substring(0, 10));
					beginTime = tHandler.getYearStr() + "年"
							+ tHandler.getMonth() + "月"
							+ tHandler.getDay() + "日";
					// Issue numbers longer than 8 characters are cut to their first 8 for the
					// title; for example, a 12-character number shows its first 8.
					if (ActivityList.get(0).getIssueNum().length() <= 8) {
						tv.setText(ActivityList.get(0).getIssueNum());
					} else {
						tv.setText(ActivityList.get(0)
								.getIssueNum().substring(0, 8));
					}

					tHandler = TimeHandler.getInstance(endTime.substring(0, 10));
					endTime = tHandler.getMonth()
							+ "月" + tHandler.getDay() + "日";

					tv_32_time_1.setText("[" + beginTime + "-" + endTime
							+ "]");
					// The end time's first 19 characters give the countdown deadline in
					// milliseconds; the clock is started only here, after a non-empty delivery.
					TimeHandler timeHandler1 = TimeHandler.getInstance(ActivityList.get(0).getEndTime().substring(0, 19));
					
					mClock.setDeadtime(timeHandler1.getTimeInMillis());
					mClock.startClock();
					
					progressDialog.dismiss();
				}
		
			}
		}};
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.p32_onegroupshopping);
			hideBottom();
			initWight();
			myApplication = (MyApplication) getApplication();
			// The bottom buttons use the activity itself as listener, unlike the tab and back
			// buttons wired in initWight.
			bottom_btn1.setOnClickListener(this);
			bottom_btn2.setOnClickListener(this);
			bottom_btn3.setOnClickListener(this);
			bottom_btn4.setOnClickListener(this);
			bottom_btn5.setOnClickListener(this);
			// myApplication must already be set here, because getData reads the activityId from
			// it.
			getData(pages, number);
			mClock = (CountDownDigitalClock)findViewById(R.id.myClock2);
			// Until data arrives, the deadline is the 1970-01-01 date; the clock is not started at
			// this point.
			TimeHandler timeHandler1 = TimeHandler.getInstance("1970-01-01");
			mClock.setDeadtime(timeHandler1.getTimeInMillis());
			mClock.setDeadtimeListener(new CountDownDigitalClock.DeadtimeListener() {

				@Override
				public void onTimeEnd() {
					Toast.makeText(P32_onegroupshopping.this, "活动已经结束了", Toast.LENGTH_SHORT).show();
				}
			});
		}
	/**
	 * Looks up the title, tabs, date labels, bottom buttons and list, marks the first tab as
	 * selected, and sends row taps to the item screen.
	 */
	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);

		btn_32_1 = (Button) findViewById(R.id.btn_32_1);
		btn_32_2 = (Button) findViewById(R.id.btn_32_2);
		tv_32_time_1 = (TextView) findViewById(R.id.tv_32_time_1);
		tv_32_time_2 = (TextView) findViewById(R.id.tv_32_time_2);
		
		btn_32_1.setOnClickListener(onClickListener);
		btn_32_2.setOnClickListener(onClickListener);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2= (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3= (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4= (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5= (Button) findViewById(R.id.bottom_btn5);
		// ListView显示的内容
		showLv = (ListView) findViewById(R.id.group_buy_show_lv);
		
		btn_32_1.setBackgroundResource(R.drawable.top_left_h);
		showLv.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes ActivityList directly; the footer row past it opens nothing.
				if (position >= ActivityList.size()) {
					return;
				}
				// Before opening P33_onegroupjieti, the activity id is put into the inherited
				// bundle b and the item id into the application's shared map.
				intent.setClass(P32_onegroupshopping.this,
						P33_onegroupjieti.class);
				b.putString("activityId", ActivityList.get(position)
						.getActivityId());
				myApplication.setCategoryHashValue("itemId", ActivityList.get(position)
						.getItemId());
				startActivityFinish(intent);
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks the fourth bottom button as current each time the screen comes back to the
		// foreground.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}
	/**
	 * pageNo counts from 1; the activityId comes from the
	 * application's shared value map.
	 */
	public void getData(final int pageNo, final int pageSize) {
		String methodName = "togetherBuyService/getTogetherBuyGifts";
		// Clearing first leaves only this request's three parameters.
		params.clear();
		params.add("activityId=" + myApplication.getCategoryHashValue("activityId"));
		params.add("pageNo=" + pageNo);
		params.add("pageSize=" + pageSize);
		// The handler dismisses this dialog only after a non-empty result.
		progressDialog.show();
		// A new worker is created and started on every call, and it is handed the handler.
		downloader = new GetTogetherBuyGiftsDown(handler, methodName, params);
		downloader.start();
		
	}
	/*
	 * 弹出对话框
	 */
	 public void createdialog3() {
	        // OK opens a new instance of this screen, which starts again from page 1; Cancel opens
	        // P19_activity_1. Neither choice finishes this instance.
	        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
	        aBuilder.setIcon(null);
	        aBuilder.setMessage("团购物品不存在,按确定刷新，按取消返回上一界面");
	        aBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface aDialog, int which) {
	                Intent it = new Intent(P32_onegroupshopping.this, P32_onegroupshopping.class);
	                startActivity(it);
	                overridePendingTransition(0, 0);
	               
	            }       
	        });
	        aBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface aDialog, int which) {
	            	   Intent it = new Intent(P32_onegroupshopping.this, P19_activity_1.class);
		                startActivity(it);
		                overridePendingTransition(0, 0);
	            }       
	        });
	        aBuilder.create().show();
	    }

	/**
	 * Shows one row per loaded gift, plus a trailing footer row that holds the load-more button.
	 */
	public class GroupBuyListAdapter extends BaseAdapter {
		private LayoutInflater mInflater = getLayoutInflater();
		private List<GetTogetherBuyGifts> list;
		ImageView iv1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		TextView tv7;
		private View refer;

		/**
		 * An empty list shows no rows, not even the footer; otherwise 10 items give 11 rows, and
		 * the last of them is the footer.
		 */
		public int getCount() {
			if (ActivityList.size() == 0) {
				return 0;
			}
			return (ActivityList.size() + 1);
		}

		/**
		 * No item objects or ids are exposed; the item click handler indexes ActivityList by
		 * position instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * convertView is never reused, so each call inflates a new row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A position equal to the list size is the footer row.
			if (position == ActivityList.size()) {
				view = mInflater.inflate(R.layout.p57_item_button, null);
				refer = view.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pages++;
						getData(pages, number);
					}
				});
				// This compares the total list size, not the last page's size: with 7 items the
				// button is hidden, and once 10 or more are loaded it stays shown.
				if (ActivityList.size() < number) {
					refer.setVisibility(View.GONE);
				}
			} else {
				view = mInflater.inflate(R.layout.groupbuy_list, null);
				iv1 = (ImageView) view.findViewById(R.id.group_buy_image);
				tv1 = (TextView) view.findViewById(R.id.group_buy_name_tv);
				tv3 = (TextView) view.findViewById(R.id.group_buy_price_tv);
				tv2 = (TextView) view
						.findViewById(R.id.group_buy_currentprice_tv);
				tv4 = (TextView) view.findViewById(R.id.group_buy_count_tv);
				tv5 = (TextView) view.findViewById(R.id.group_buy_util_tv);
				tv6 = (TextView) view
						.findViewById(R.id.group_buy_participantsNo_tv);
				// tv7 finds the same view as tv5, so the unit text is set on that view twice.
				tv7 = (TextView) view.findViewById(R.id.group_buy_util_tv);
				iv1.setVisibility(View.VISIBLE);
				SimpleImageLoader.showImg(iv1,
						ActivityList.get(position).getAvatar(),false);
				tv1.setText(ActivityList.get(position).getName());
				tv2.setText(ActivityList.get(position).getCurrentPrice());
				tv3.setText(ActivityList.get(position).getPrice());
				tv4.setText(ActivityList.get(position).getStockAmount());
				tv5.setText(ActivityList.get(position).getUnit());
				tv6.setText(ActivityList.get(position).getParticipantsNo());
				tv7.setText(ActivityList.get(position).getUnit());

			}
			return view;
		}
	}
	

	
	}
