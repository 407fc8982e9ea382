/*
 * Shows the auction gifts of the activity whose id is kept in the application object, ten per
 * page. onCreate finds the views and asks getData for the first page. getData starts a
 * GetAuctionGiftsDown thread, and that thread reports back through the handler. On LIST_INFO the
 * handler appends the page to ActivityList, fills the title, date range and countdown from the
 * first item, and sets a new adapter. The adapter's trailing row raises pages and calls getData
 * again, so the list and page counter are shared between adapter and handler; an empty result
 * shows a dialog instead.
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

import com.rendania.android.download.GetAuctionGiftsDown;
import com.rendania.android.entity.GetAuctionGifts;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.CountDownDigitalClock;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * intent, b, progressDialog, hideBottom and startActivityFinish are not declared here and come
 * through BaseActivity.
 */
public class P37_addsale extends BaseActivity {

	/**
	 * The only message what the handler acts on; any other value passes only through
	 * super.handleMessage.
	 */
	private static final int LIST_INFO = 1;
	private ListView showLv;//列表
	private TextView tv, tv_37_time_1, tv_37_time_2;//标题，活动时间
	private Button btn_37_1, btn_37_2, title_btn1, bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4, bottom_btn5;
	/**
	 * Holds every loaded page in arrival order; the adapter indexes it directly, and the item at
	 * index 0 supplies the title, dates, countdown and rule-screen name.
	 */
	private List<GetAuctionGifts> ActivityList = new ArrayList<GetAuctionGifts>();
	/**
	 * Reused for each request; getData clears and refills it, so the clearing on tab clicks has no
	 * lasting effect.
	 */
	private List<String> params = new ArrayList<String>();
	private GetAuctionGiftsDown gp;
	private GetAuctionGiftsAdapt Activityadpter;
	/**
	 * Id of the selected tab; it starts as btn_37_1, so tapping that tab again does nothing.
	 */
	private int show_id = R.id.btn_37_1;//标识
	/**
	 * Starts at 1 and is raised by the load-more row before each further request; the handler
	 * reads it to decide whether to scroll.
	 */
	private int pages = 1;//当前页码
	private int number = 10;//每页条数
	private MyApplication myApplication;// 存取活动id和itemId
	private CountDownDigitalClock mClock;// 倒计时控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p37_addsale);
		hideBottom();
		initWight();
		myApplication = (MyApplication) getApplication();
		// 设置底部按钮监听
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// 下载数据
		getData(pages, number);
		mClock = (CountDownDigitalClock) findViewById(R.id.myClock3);
		// 设置初始时间
		mClock.setDeadtime(TimeHandler.getInstance("1970-01-01")
				.getTimeInMillis());
		// 倒计时结束提示
		mClock.setDeadtimeListener(new CountDownDigitalClock.DeadtimeListener() {
			@Override
			public void onTimeEnd() {
				Toast.makeText(P37_addsale.this, "活动已经结束了", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	// 获取控件
	private void initWight() {
		tv = (TextView) findViewById(R.id.title_tv);
		btn_37_1 = (Button) findViewById(R.id.btn_37_1);
		btn_37_2 = (Button) findViewById(R.id.btn_37_2);
		tv_37_time_1 = (TextView) findViewById(R.id.tv_37_time_1);
		tv_37_time_2 = (TextView) findViewById(R.id.tv_37_time_2);
		btn_37_1.setOnClickListener(onClickListener);
		btn_37_2.setOnClickListener(onClickListener);
		// 获取头部按钮
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(onClickListener);

		// 获取底部按钮
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		showLv = (ListView) findViewById(R.id.addsale_show_lv);
		btn_37_1.setBackgroundResource(R.drawable.top_left_h);
		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The footer row past the loaded items opens nothing.
				if (arg2 >= ActivityList.size()) {
					return;
				}
				// 携带itemId字段跳转
				intent.setClass(P37_addsale.this, P37_addsaledetail.class);
				// The item id goes both into the bundle and into the application-wide map under
				// the same key.
				b.putString("itemId", ActivityList.get(arg2).getItemId());
				myApplication.setCategoryHashValue("itemId", ActivityList.get(arg2).getItemId());
				
				startActivityFinish(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the fourth bottom button is highlighted again
		// each time.
		bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
	}

	// 点击监听
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 点击的不是当前选中项时才处理
			if (show_id != v.getId()) {
				// 清空数据
				params.clear();
				// 设置背景或跳转
				switch (v.getId()) {
				case R.id.btn_37_1:
					show_id = R.id.btn_37_1;
					btn_37_1.setBackgroundResource(R.drawable.top_left_h);
					btn_37_2.setBackgroundResource(R.drawable.top_right_q);
					break;
				case R.id.btn_37_2:
					// Reads the first loaded item, so the tab does nothing until one has arrived.
					if (ActivityList.size() == 0) {
						break;
					}
					// The first item's issue number is passed to the rule screen under the "name"
					// extra.
					intent.putExtra("name", ActivityList.get(0).getIssueNum());
					intent.setClass(P37_addsale.this, P37_addsalerule.class);
					startActivityFinish(intent);
					overridePendingTransition(0, 0);
					break;
				case R.id.title_btn1:
					// title_btn1 never equals show_id, so the back button always reaches this
					// case.
					finish();
					overridePendingTransition(0, 0);
					break;
				}
			}
		}
	};

	// 下载数据
	public void getData(int pageNo, int pageSize) {
		String methodName = "auctionService/getAuctionGifts";
		// 每次请求重新组装参数
		params.clear();
		// Each request sends activityId, a 1-based page number and the page size, e.g. pageNo=2
		// and pageSize=10 for the second page.
		params.add("activityId="
				+ myApplication.getCategoryHashValue("activityId"));
		params.add("pageNo=" + pageNo);
		params.add("pageSize=" + pageSize);
		// The dialog is dismissed only in the non-empty branch below.
		progressDialog.show();
		// A new download thread is made per request; its result comes back as a LIST_INFO message
		// whose obj is a List of GetAuctionGifts.
		gp = new GetAuctionGiftsDown(handler, methodName, params);
		gp.start();
	}

	/**
	 * 解析json消息，并更新界面
	 */
	private Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 根据信息what,取出进行处理
			switch (msg.what) {
			case LIST_INFO:
				// Results are appended, never replacing earlier pages, so ActivityList grows with
				// each page loaded.
				// 载入数据
				ActivityList.addAll((List<GetAuctionGifts>) msg.obj);
				// 没有数据，弹框
				if (ActivityList.size() == 0) {
					createdialog3();
					// 有数据,显示
				} else {
					// Setting a new adapter returns the ListView to its top, which is why the
					// selection is moved again below for later pages.
					Activityadpter = new GetAuctionGiftsAdapt();
					showLv.setAdapter(Activityadpter);
					Activityadpter.notifyDataSetChanged();
					String endTime = ActivityList.get(0).getEndTime();
					String beginTime = ActivityList.get(0).getBeginTime();
					// 设置标题
					if (ActivityList.get(0).getIssueNum().length() <= 8) {
						tv.setText(ActivityList.get(0).getIssueNum());
					} else {
						tv.setText(ActivityList.get(0).getIssueNum()
								.substring(0, 8));
					}
					// 时间显示到[]内
					TimeHandler timeHandler = TimeHandler.getInstance(beginTime
							.substring(0, 10));
					beginTime = timeHandler.getYearStr() + "年"
							+ timeHandler.getMonth() + "月" + timeHandler.getDay()
							+ "日";
					timeHandler = TimeHandler.getInstance(endTime.substring(0, 10));
					endTime =  
							timeHandler.getMonth() + "月" + timeHandler.getDay()
									+ "日";
					tv_37_time_1.setText("[" + beginTime + "-" + endTime + "]");
					// 设置时间显示活动剩余时间
					mClock.setDeadtime(TimeHandler.getInstance(
							ActivityList.get(0).getEndTime().substring(0, 19))
							.getTimeInMillis());
					// 开始倒计时
					mClock.startClock();

					Activityadpter = new GetAuctionGiftsAdapt();
					showLv.setAdapter(Activityadpter);
					// 如果页数大于1，定位到 最后5条
					if (pages > 1) {
						// Scrolls near the end of what is loaded, e.g. after two pages of 10 the
						// list holds 20 items and row 15 is selected.
						showLv.setSelection(ActivityList.size() - 5);
						showLv.setSelected(true);
					}
					progressDialog.dismiss();
				}
				break;
			}
		}
	};

	// 自定义适配器
	public class GetAuctionGiftsAdapt extends BaseAdapter {
		private LayoutInflater mInflater = getLayoutInflater();// 动态布局转换类
		private View refer;// 加载更多
		ImageView iv1;
		TextView tv1, tv2, tv3, tv4, tv5;
		private List<GetAuctionGifts> list;

		public GetAuctionGiftsAdapt() {
		}

		@Override
		public int getCount() {
			// 有数据时在最后多加一项，作为加载更多
			return ActivityList.size() == 0 ? 0 : ActivityList.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			// Rows are looked up by position in ActivityList, so getItem and getItemId are not
			// relied on.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// 最后一位，为加载更多
			if (position == ActivityList.size()) {
				// A new view is inflated on every call, and convertView is not reused.
				convertView = mInflater.inflate(R.layout.p57_item_button, null);// 转成View
				refer = convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The counter is raised first, so getData asks for the next page, and the
						// handler appends that page.
						pages++;
						getData(pages, number);
					}
				});
				// 少于10条时隐藏
				if (ActivityList.size() < number) {
					refer.setVisibility(View.GONE);
				}
				// 赋值
			} else {
				convertView = mInflater.inflate(R.layout.addsale_list, null);
				iv1 = (ImageView) convertView.findViewById(R.id.addsale_im);
				tv1 = (TextView) convertView
						.findViewById(R.id.addsale_tv_giftName);
				tv2 = (TextView) convertView
						.findViewById(R.id.addsale_tv_activityStock);
				tv3 = (TextView) convertView
						.findViewById(R.id.addsale_tv_currentprice);
				tv4 = (TextView) convertView.findViewById(R.id.addsale_tv_price);
				tv5 = (TextView) convertView.findViewById(R.id.addsale_tv_unit);

				// The image is loaded through SimpleImageLoader's cache by the item's avatar
				// value.
				iv1.setVisibility(View.VISIBLE);
				// 取缓存图片并显示
				SimpleImageLoader.showImg(iv1, ActivityList.get(position)
						.getAvatar(), false);
				// 赋值
				tv1.setText(ActivityList.get(position).getName());
				tv2.setText(ActivityList.get(position).getStockAmount());
				tv3.setText(ActivityList.get(position).getCurrentPrice());
				tv4.setText(ActivityList.get(position).getPrice());
				tv5.setText(ActivityList.get(position).getUnit());
			}
			return convertView;
		}
	}

	// 自定义弹框,判断是否要刷新界面
	public void createdialog3() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);// 标题前的图标
		builder.setMessage("活动不存在,按确定刷新，按取消返回上一界面");
		// 确定
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 刷新
						Intent it = new Intent(P37_addsale.this, P37_addsale.class);
						startActivity(it);
						// 不显示跳转动画
						P37_addsale.this.overridePendingTransition(0, 0);
					}
				});
		// 取消
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 返回上一级
						Intent it = new Intent(P37_addsale.this, P19_activity_1.class);
						startActivity(it);
						// 不显示跳转动画
						P37_addsale.this.overridePendingTransition(0, 0);
					}
				});
		// 弹出对话框
		builder.create().show();

	}

}
