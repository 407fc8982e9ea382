/*
 * Builds the home screen, which has three parts: a grid of menu tiles, a swipeable banner of
 * promotional images loaded from the server, and a one-line headline of the latest bulletin.
 * onCreate fills two parallel lists of labels and icons, and their contents depend on whether the
 * user type is "1". It then closes the other tracked activities, binds the adapters and starts two
 * background downloads, both of which report back through the shared handler. The handler keeps
 * the newest bulletin in the application object. For image results it appends entries to the list
 * the banner adapter reads, adds one page-indicator dot per entry, and rebinds the banner.
 */
package com.rendania.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.rendania.android.download.GetPptImagesDown;
import com.rendania.android.download.NtaBulletinDown;
import com.rendania.android.entity.NtaBulletin;
import com.rendania.android.entity.PptImage;
import com.rendania.android.entity.YoumengClick;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.ImageManager;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ttl.com.cn.PageView;
import ttl.com.cn.R;
import ttl.com.cn.SwipeView;

public class P03_mainAct extends BaseActivity {
	protected static final boolean isChecked = false;
	private GridView gv;
	private NoticeImageAdapter noticeImageAdapter;
	private PageView notice_flow;

	private CheckBox check_btn;

	/**
	 * textsList and imagesList are parallel: entry i of each forms grid tile i. setAdapter indexes
	 * imagesList by the size of textsList, so both lists must get the same number of entries in
	 * the same order.
	 */
	private ArrayList<String> textsList = new ArrayList<String>();
	private ArrayList<Integer> imagesList = new ArrayList<Integer>();
	private TextView home_page_news_tv;
	private LayoutInflater layoutInflater;
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;
	private LinearLayout back_4;
	private TextView tv_03_1;
	/**
	 * Banner entries, filled by handler message 0. NoticeImageAdapter reads this list directly for
	 * its page count and its click targets.
	 */
	private List<PptImage> list = new ArrayList<PptImage>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isReturn = true;
		setContentView(R.layout.p03_main);
		hideBottom();
		// 根据用户类别显示文字图片
		if (MyApplication.myApplication.getUserType().equals("1")) {
			textsList.add("激活积分");
		}
		textsList.add("商城");
		textsList.add("活动");
		textsList.add("公告");
		textsList.add("管理中心");
		textsList.add("我的收藏");
		// 和上面文字图片对应
		if (MyApplication.myApplication.getUserType().equals("1")) {
			imagesList.add(R.drawable.p3_icon1);
		}
		imagesList.add(R.drawable.p3_icon2);
		imagesList.add(R.drawable.huodong);
		imagesList.add(R.drawable.gonggao);
		imagesList.add(R.drawable.p3_icon5);
		imagesList.add(R.drawable.shoucang);

		back_4 = (LinearLayout) findViewById(R.id.back_4);

		myApplication = (MyApplication) getApplication();
		layoutInflater = getLayoutInflater();
		gv = (GridView) findViewById(R.id.grid_view_01);
		home_page_news_tv = (TextView) findViewById(R.id.home_page_news_tv);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		check_btn = (CheckBox) findViewById(R.id.btn_04_check);
		tv_03_1 = (TextView) findViewById(R.id.tv_03_1);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// 关闭其它所有页面
		for (int i = 0; i < myApplication.getActivities().size(); i++) {
			if (!(myApplication.getActivities().get(i) == this)
					&& !myApplication.getActivities().get(i)
							.getLocalClassName().equals(
									"com.rendania.android.activity.P03_mainAct")) {

				myApplication.getActivities().get(i).finish();
			}
		}

		// setAdapter must run before the downloads start below, because the handler uses
		// notice_flow, and notice_flow is only assigned inside setAdapter.
		setAdapter();
		setListener();

		// 最新非程序公告
		tv_03_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(P03_mainAct.this, P41_ntanotice.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});

		// 本次登录间隔超过3分钟刷新
		if (System.currentTimeMillis() - myApplication.getLuckBulletinTime() > 1000 * 60 * 3) {
			// 获取最新的幸运客公告
			getluckBulletin(myReferhandler);
		}
		// Shows the bulletin cached from an earlier visit right away. The handler replaces it once
		// the fresh one arrives, and the tag carries the bulletin id for the click below.
		if (myApplication.getNtaBulletin() != null) {
			home_page_news_tv.setText(myApplication.getNtaBulletin().getTitle());
			home_page_news_tv.setTag(myApplication.getNtaBulletin().getId());
		}
		home_page_news_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until a tag with non-empty text is set, meaning no bulletin is known yet, a
				// click does nothing.
				if (v.getTag() != null && v.getTag().toString().length() > 0) {
					myApplication.setCategoryHashValue("id", v.getTag()
							.toString());
					myApplication.setCategoryHashValue("name", "公告");
					Intent intent = new Intent();
					intent.setClass(P03_mainAct.this, P42_ntanotice.class);
					startActivityFinish(intent);
				}
			}
		});
		getNotice();

		// The handler treats message code 0 as the list of banner images that comes back from this
		// request.
		new GetPptImagesDown(handler, "bulletinService/getPptImages",
				new ArrayList<String>()).start();
	}

	// 绑定菜单网格和轮播图的适配器
	private void setAdapter() {
		// Each map holds an icon resource id under "image" and a label under "text". The from/to
		// arrays bind these keys to gv_item_img and gv_item_text.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < textsList.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", imagesList.get(i));
			map.put("text", textsList.get(i));
			data.add(map);
		}

		// 创建SimpleAdapter适配器将数据绑定到item显示控件上
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.grid_view_item, new String[] { "image", "text" },
				new int[] { R.id.gv_item_img, R.id.gv_item_text });
		gv.setAdapter(adapter);

		notice_flow = (PageView) findViewById(R.id.notice_flow);
		// list is still empty at this point, so getCount returns 1 and the banner shows a single
		// placeholder page.
		noticeImageAdapter = new NoticeImageAdapter(this);
		notice_flow.setAdapter(noticeImageAdapter);
	}

	// 监听gvimage的每个item
	private void setListener() {
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For user type "1", positions 0 to 5 are activation, shop, activity, notice,
				// manage and collect. Otherwise positions 0 to 4 are shop, activity, notice,
				// manage and collect. Case 5 is therefore only reachable for type "1".
				switch (position) {
				case 0:

					if (MyApplication.myApplication.getUserType().equals("1")) {
						SharedPreferences sp = getApplicationContext()
								.getSharedPreferences("message_info",
										MODE_PRIVATE);

						// The scanner opens directly only when "show" has been stored and is
						// false. A missing key, as on first use, falls through to the dialog.
						if (sp.contains("show")
								&& !sp.getBoolean("show", true)) {
							startActivityFinish(new Intent(P03_mainAct.this,
									CaptureActivity.class));
							overridePendingTransition(0, 0);
						} else {
							createDialog_01();
						}

					} else {
						ecshop();
					}
					break;
				case 1:
					if (MyApplication.myApplication.getUserType().equals("1")) {
						ecshop();
					} else {
						activity();
					}

					break;
				case 2:
					if (MyApplication.myApplication.getUserType().equals("1")) {
						activity();
					} else {
						notice();
					}

					break;
				case 3:
					if (MyApplication.myApplication.getUserType().equals("1")) {
						notice();
					} else {
						manage();
					}

					break;
				case 4:
					if (MyApplication.myApplication.getUserType().equals("1")) {
						manage();
					} else {
						mycollect();
					}

					break;
				case 5:
					mycollect();
					break;
				}
			}
		});
	}

	/**
	 * Shows the p04_dialog view. Pressing OK always opens the scanner, and when the box is ticked
	 * it first stores show=false so later taps skip the dialog.
	 */
	protected void createDialog_01() {
		View faceView = LayoutInflater.from(this).inflate(R.layout.p04_dialog,
				null);
		final CheckBox btn_04_check = (CheckBox) faceView
				.findViewById(R.id.btn_04_check);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(faceView);
		builder.setIcon(null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (btn_04_check.isChecked()) {
					SharedPreferences sp = getApplicationContext()
							.getSharedPreferences("message_info", MODE_PRIVATE);

					SharedPreferences.Editor edit = sp.edit();
					edit.putBoolean("show", false);

					// Editor applies clear() before the puts at commit, whatever the call order,
					// so the file ends up holding only show=false.
					edit.clear();
					edit.commit();
				}
				startActivityFinish(new Intent(P03_mainAct.this,
						CaptureActivity.class));
				overridePendingTransition(0, 0);
			}
		});
		builder.show();
	}

	// 商城
	protected void ecshop() {
		// Logs an analytics event for the shop tile before navigating.
		// overridePendingTransition(0, 0) turns off the transition animation.
		MobclickAgent.onEvent(P03_mainAct.this, YoumengClick.ecshop_id);
		Intent it = new Intent(this, P09_ecshop.class);
		startActivityFinish(it);
		overridePendingTransition(0, 0);
	}

	// 活动
	protected void activity() {
		MobclickAgent.onEvent(this, YoumengClick.activity_id);
		Intent it = new Intent(this, P19_activity_1.class);
		startActivityFinish(it);
		overridePendingTransition(0, 0);
	}

	// 公告
	protected void notice() {
		Intent it = new Intent(this, P41_ntanotice.class);
		startActivityFinish(it);
		overridePendingTransition(0, 0);
	}

	// 管理中心
	protected void manage() {
		MobclickAgent.onEvent(this, YoumengClick.manage_id);
		Intent it = new Intent(this, P43_manage.class);
		startActivityFinish(it);
		overridePendingTransition(0, 0);
	}

	// 我的收藏
	protected void mycollect() {
		Intent it = new Intent(this, P62_mycollect.class);
		startActivityFinish(it);
		overridePendingTransition(0, 0);
	}

	// 监听当前ui是哪个
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including returns from other screens, so the first bottom button
		// gets this background each time.
		bottom_btn1.setBackgroundResource(R.drawable.bottom_11);
	}

	private void getNotice() {
		// Page 1 with a page size of 1 requests at most the newest bulletin. The reply arrives as
		// Myhandler.LIST_INFO.
		String methodName = "bulletinService/ntaBulletin";
		List<String> params = new ArrayList<String>();
		params.add("pageNo=1");
		params.add("pageSize=1");
		new NtaBulletinDown(handler, methodName, params).start();
	}

	Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			if (msg.what == Myhandler.LIST_INFO) {
				@SuppressWarnings("unchecked")
				ArrayList<NtaBulletin> ntaBulletins = (ArrayList<NtaBulletin>) msg.obj;
				if (ntaBulletins.size() > 0) {
					myApplication.setNtaBulletin(ntaBulletins.get(0));
					String str = ntaBulletins.get(0).getTitle();
					int length = 0;
					// Titles of up to 15 characters are padded with (15 - length) * 4 + 2 spaces.
					// For example, a 10-character title gets 22 spaces and a 15-character title
					// gets 2; longer titles get none.
					if (str.length() <= 15) {
						length = (15 - str.length()) * 4 + 2;
					}
					for (int i = 0; i < length; i++) {
						str = str + " ";
					}
					home_page_news_tv.setText(str);
					home_page_news_tv.setTag(ntaBulletins.get(0).getId());
				}

			} else if (msg.what == 0) {
				// Appends to list, then adds one dot to back_4 for every entry now in list. The
				// first dot uses icon_yema1 and the rest use icon_yema2.
				list.addAll((ArrayList<PptImage>) msg.obj);
				for (int i = 0; i < list.size(); i++) {
					ImageView image = (ImageView) layoutInflater.inflate(
							R.layout.p03_image_item, null);
					if (i == 0) {
						image.setImageResource(R.drawable.icon_yema1);
					} else {
						image.setImageResource(R.drawable.icon_yema2);
					}
					back_4.addView(image);
				}
				// 刷新轮播图
				noticeImageAdapter = new NoticeImageAdapter(P03_mainAct.this);
				notice_flow.setAdapter(noticeImageAdapter);
				notice_flow
						.setOnPageChangedListener(new SwipeView.OnPageChangedListener() {

							@Override
							public void onPageChanged(int oldPage, int newPage) {
								for (int j = 0; j < back_4.getChildCount(); j++) {
									((ImageView) back_4.getChildAt(j))
											.setImageResource(R.drawable.icon_yema2);
									if (newPage == j) {
										((ImageView) back_4.getChildAt(j))
												.setImageResource(R.drawable.icon_yema1);
									}
								}
							}
						});
				noticeImageAdapter.notifyDataSetChanged();
			}
		}
	};

	public class NoticeImageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public NoticeImageAdapter(Activity context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Returns 1 for an empty list so that a placeholder page is shown before any images
			// arrive.
			return list.size() == 0 ? 1 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.notice_image_item,
						null);
			}

			ImageView imgView = (ImageView) convertView
					.findViewById(R.id.imgView);
			// The placeholder is set before the loader is called, so a reused view does not keep
			// its previous picture while the loader works.
			imgView.setImageResource(R.drawable.test_1);

			if (list.size() != 0) {
				// drawableToBitmap casts to BitmapDrawable, so test_1 must be a bitmap resource.
				// The static default image is reset on every getView call.
				ImageManager.defaultImage = drawableToBitmap(getResources()
						.getDrawable(R.drawable.test_1));
				SimpleImageLoader.showImg(imgView, list.get(position)
						.getPptImage(), R.drawable.test_1, false);
			}
			convertView.setTag(position);

			// Stores the page index under tag_one so the click handler can find the matching list
			// entry.
			imgView.setTag(R.id.tag_one, position);
			imgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int tag = Integer.parseInt(v.getTag(R.id.tag_one)
							.toString());
					// The placeholder page has no entry until the images have come.
					if (tag >= list.size()) {
						return;
					}
					System.out.println("tag-------" + tag);
					System.out.println("list.size" + list.size());
					String activityId = list.get(tag).getActivityId();
					myApplication.setCategoryHashValue("activityId", activityId);
					String activitytype = list.get(tag).getActivityType();

					Intent it = new Intent();

					// A missing activity id shows a toast and does not navigate.
					if (activityId == null) {
						Toast.makeText(P03_mainAct.this, "活动图片不存在",
								Toast.LENGTH_SHORT).show();
					} else {
						// Integer.valueOf throws NumberFormatException for a null or non-numeric
						// type. Types 1, 2, 4, 5, 6, 7 and 8 pick a screen; any other number
						// leaves the intent without a target class before startActivityFinish.
						switch (Integer.valueOf(activitytype)) {
						case 1:
							it.setClass(P03_mainAct.this, P28_onehit.class);
							break;
						case 2:
							it.setClass(P03_mainAct.this, Onlinelotto.class);
							break;
						case 5:
							it.setClass(P03_mainAct.this, P20_crazyshopping.class);
							break;
						case 6:
							it.setClass(P03_mainAct.this, P37_addsale.class);
							break;
						case 7:
							it.setClass(P03_mainAct.this,
									P32_onegroupshopping.class);
							break;
						case 8:
							it.setClass(P03_mainAct.this, P38_sub.class);
							break;
						case 4:
							it.setClass(P03_mainAct.this, P51_activity.class);
							break;
						}
						startActivityFinish(it);
					}
				}
			});
			return convertView;
		}

	}

	// 图片格式转换
	private Bitmap drawableToBitmap(Drawable drawable) {
		// Works only for BitmapDrawable instances; any other drawable type throws
		// ClassCastException at the cast.
		BitmapDrawable tempDrawable = (BitmapDrawable) drawable;
		return tempDrawable.getBitmap();

	}
}
