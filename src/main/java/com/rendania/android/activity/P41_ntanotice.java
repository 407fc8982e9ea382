/*
 * Shows NTA bulletins as a paged list and opens a detail screen for a tapped row. getData starts
 * an NtaBulletinDown thread with pageNo and pageSize, and its reply reaches handler on the main
 * thread. handler appends that page to bulletinList, refreshes the adapter and closes the progress
 * dialog that getData opened. The adapter draws one row per bulletin plus a trailing button row;
 * clicking it increments pages and calls getData again. A tapped row stores the bulletin id and
 * the name "公告" in MyApplication, where P42_ntanotice reads them back.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.NtaBulletinDown;
import com.rendania.android.entity.NtaBulletin;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * Paged list of NTA bulletins. Pages are appended to bulletinList, and a "load more" row is shown
 * after the last bulletin.
 */
public class P41_ntanotice extends BaseActivity {
	private ListView showLv;

	/**
	 * Next page to request, starting at 1; only the load-more click increments it, and handler
	 * uses it to tell the first page from later ones.
	 */
	private int pages = 1;
	/**
	 * Page size sent as pageSize on every request.
	 */
	private int number = 10;
	private static final int LIST_INFO = 1;

	/**
	 * Holds every loaded page in arrival order; it is created before the adapter, which reads it
	 * directly for both its count and its rows.
	 */
	private List<NtaBulletin> bulletinList;

	private NtaBulletinAdapt bulletinAdapter;
	private NtaBulletinDown gp;

	private TextView tv;
	private Button btn_41_1;
	private Button btn_41_2;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private LinearLayout linear_layout;
	private TextView tvtime;
	private MyApplication myApplication;

	private String pageNo;

	private String pageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p41_ntanotice);

		hideBottom();

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		// 下部按钮添加监听
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		myApplication = (MyApplication) getApplication();

		showLv = (ListView) findViewById(R.id.nta_notice_show_lv);
		btn_41_1 = (Button) findViewById(R.id.btn_41_1);
		btn_41_2 = (Button) findViewById(R.id.btn_41_2);

		tv = (TextView) findViewById(R.id.title_tv);
		tvtime = (TextView) findViewById(R.id.tv_time);

		tv.setText("NTA公告");

		bulletinList = new ArrayList<NtaBulletin>();
		bulletinAdapter = new NtaBulletinAdapt();
		showLv.setAdapter(bulletinAdapter);

		// The first request goes out before the tab listeners are set; its reply is handled later
		// on the main thread through handler.
		getData(pages, number);
		// Finishes every tracked activity other than this one whose local class name differs from
		// the P03_mainAct string, so only the main screen is kept beneath this one.
		for (int i = 0; i < myApplication.getActivities().size(); i++) {
			if (myApplication.getActivities().get(i) != this) {
				if (!myApplication
						.getActivities()
						.get(i)
						.getLocalClassName()
						.equals(
								"com.rendania.android.activity.P03_mainAct")) {
					myApplication.getActivities().get(i).finish();
				}
			}
		}

		// The top-left tab opens a fresh instance of this screen without animation, so paging
		// starts again at page 1.
		btn_41_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(P41_ntanotice.this,
						P41_ntanotice.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});

		btn_41_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(P41_ntanotice.this,
						P41_luckBulletin.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the top-left tab to its highlighted drawable each time the screen comes to the
		// front.
		btn_41_1.setBackgroundResource(R.drawable.top_left_h);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only messages with what equal to 1 are handled; any other message leaves the list
			// and the dialog as they are.
			if (msg.what == LIST_INFO) {
				bulletinList.addAll((List<NtaBulletin>) msg.obj);
				bulletinAdapter.notifyDataSetChanged();
				progressDialog.dismiss();
				// After a later page, moves the selection to the row five from the end. For
				// example, with 20 bulletins loaded the selection goes to index 15.
				if (pages > 1) {
					showLv.setSelection(bulletinList.size() - 5);
					showLv.setSelected(true);
				}
				// The listener is replaced on each reply; it reads bulletinList at tap time, so
				// rows from newer pages are covered.
				showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A position equal to the list size is the load-more row, and tapping it
						// opens nothing.
						if (position >= bulletinList.size()) {
							return;
						}
						intent.setClass(P41_ntanotice.this, P42_ntanotice.class);
						b.putString("id", bulletinList.get(position).getId());
						// P42_ntanotice reads "id" and "name" back from MyApplication to fetch the
						// detail and set its title.
						myApplication.setCategoryHashValue("id", bulletinList
								.get(position).getId());
						myApplication.setCategoryHashValue("name", "公告");
						startActivityFinish(intent);

					}
				});
			}
		}
	};

	/**
	 * page is the page number and num is the page size. The dialog opened here is dismissed only
	 * when the handler gets what == 1.
	 */
	public void getData(int page, int num) {
		String methodName = "bulletinService/ntaBulletin";
		List<String> params = new ArrayList<String>();
		params.add("pageNo=" + page);
		params.add("pageSize=" + num);
		// The dialog is shown before the thread starts, so it is already up when a reply arrives
		// to dismiss it.
		progressDialog.show();
		gp = new NtaBulletinDown(handler, methodName, params);
		gp.start();

	}

	/**
	 * Reads the activity's bulletinList directly; each getView inflates a new row and does not
	 * reuse convertView.
	 */
	public class NtaBulletinAdapt extends BaseAdapter {
		private List<NtaBulletin> list;
		private View refer;
		TextView tv1;
		TextView tv2;
		private LayoutInflater mInflater = getLayoutInflater();

		public NtaBulletinAdapt() {
		}

		// 列表非空时末尾多出一项"加载更多"按钮
		@Override
		public int getCount() {
			// For example, 10 loaded bulletins give 11 rows; an empty list gives 0 rows, so no
			// button row is shown.
			return bulletinList.size() == 0 ? 0 : bulletinList.size() + 1;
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
			// An index equal to bulletinList.size() is the extra row counted by getCount.
			if (position == bulletinList.size()) {
				convertView = mInflater.inflate(R.layout.p57_item_button, null);
				refer = convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// The page is advanced before the request is made, so the reply appends
						// the following page.
						pages++;
						getData(pages, number);
					}
				});
				// While fewer than 10 bulletins are loaded in total, such as a first page of 7,
				// the row stays but its button is hidden.
				if (bulletinList.size() < 10) {
					refer.setVisibility(View.GONE);
				}
			} else {

				convertView = mInflater
						.inflate(R.layout.nta_notice_list, null);
				tv1 = (TextView) convertView.findViewById(R.id.nta_notice_tv);
				tv2 = (TextView) convertView.findViewById(R.id.tv_time);

				tv1.setText(bulletinList.get(position).getTitle());
				tv2.setText(bulletinList.get(position).getCreateTime());

			}

			return convertView;
		}

	}

}
