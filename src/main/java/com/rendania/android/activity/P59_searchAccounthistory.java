/*
 * Shows the results of a filtered account history query as a paged list, with three total fields.
 * onCreate builds a filter list from the launching intent's extras and requests page 1 of ten
 * rows. The same filter list is resent unchanged for every page, while pageNo and pageSize travel
 * in the request path. The handler appends each page to histories, refreshes the adapter and
 * updates the totals. The adapter's footer button advances page and requests the next page through
 * the same handler.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.rendania.android.download.QueryAccountHistoryDown;
import com.rendania.android.entity.AccountHistory;
import com.rendania.android.entity.History;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P59_searchAccounthistory extends BaseActivity{
	/**
	 * Only appended to, page by page; earlier results are never replaced.
	 */
	private ArrayList<History> histories = new ArrayList<History>();
	private ListView history_listview;
	private HistoryAdapter historyAdapter;
	private AccountHistory accountHistory;
	private TextView totalActivatedIntegral, usedIntegral, integral;
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4,
			bottom_btn5;
	private Button title_btn1, title_btn2;
	private TextView tv;
	/**
	 * Number of the last requested page; it is built into the request path, not into parameters.
	 */
	private int page = 1;
	private int number = 10;
	/**
	 * Filters built once in onCreate and reused unchanged for every page request.
	 */
	private ArrayList<String> parameters = new ArrayList<String>();
	private TableLayout tableLayout;
	Myhandler handler = new Myhandler(this) {
		// Dismisses the progress dialog for any message; only what 0 carries an AccountHistory to
		// apply.
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				accountHistory = (AccountHistory) msg.obj;
				histories.addAll(accountHistory.getAccountHistories());
				historyAdapter.notifyDataSetChanged();
				// When page 2 takes the list from 10 to 20 rows, the selection moves to row 15 to
				// keep the newly loaded rows in view.
				if (page > 1) {
					history_listview.setSelection(histories.size() - 5);
					history_listview.setSelected(true);
				}
				// Parsed without any check, so the total must be a numeric string; "40.5" shows as
				// 40 because the cast drops the fraction.
				totalActivatedIntegral.setText(((int) Double.parseDouble(accountHistory.getTotalActivatedIntegral())) + "");
				usedIntegral.setText(accountHistory.getUsedIntegral());
				integral.setText(accountHistory.getIntegral());
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p59_accounthistory);
		hideBottom();
		// A filter is added only when its extra is non-empty. Each extra must still be present,
		// because calling length() on a missing (null) extra throws.
		if (intent.getStringExtra("amount").length() > 0) {
			parameters.add("amount=" + intent.getStringExtra("amount"));
		}
		if (intent.getStringExtra("amountType").length() > 0) {
			parameters.add("amountType="+ intent.getStringExtra("amountType"));
		}
		if (intent.getStringExtra("dataType").length() > 0) {
			parameters.add("dataType="+ intent.getStringExtra("dataType"));
		}
		if (intent.getStringExtra("startTime").length() > 0) {
			parameters.add("startTime="+ intent.getStringExtra("startTime"));
		}
		if (intent.getStringExtra("endTime").length() > 0) {
			parameters.add("endTime="+ intent.getStringExtra("endTime"));
		}
		if (intent.getStringExtra("itemNumber").length() > 0) {
			parameters.add("itemNumber="+ intent.getStringExtra("itemNumber"));
		}
		progressDialog.show();
		// The page and page size go in the path's query string, while parameters carry only the
		// filters.
		QueryAccountHistoryDown queryAccountHistoryDown = new QueryAccountHistoryDown(
				this.handler, "userService/queryAccountHistory?pageNo="+ page + "&pageSize=" + number,parameters ,myApplication.getSessionID(),myApplication);
		queryAccountHistoryDown.start();
		history_listview = (ListView) this.findViewById(R.id.history_listview);
		historyAdapter = new HistoryAdapter();
		history_listview.setAdapter(historyAdapter);
		tableLayout=(TableLayout)this.findViewById(R.id.table_layout);
		// The table_layout view is hidden on the results screen.
		tableLayout.setVisibility(View.GONE);
		totalActivatedIntegral = (TextView) this
				.findViewById(R.id.totalActivatedIntegral);
		usedIntegral = (TextView) this.findViewById(R.id.usedIntegral);
		integral = (TextView) this.findViewById(R.id.integral);
		bottom_btn1 = (Button) this.findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) this.findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) this.findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) this.findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) this.findViewById(R.id.bottom_btn5);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		title_btn1 = (Button) this.findViewById(R.id.title_btn1);
		title_btn2 = (Button) this.findViewById(R.id.title_btn2);
		tv = (TextView) this.findViewById(R.id.title_tv);
		tv.setText("查询结果");
		title_btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		// The second title button is hidden, so this screen offers only the back action.
		title_btn2.setVisibility(View.GONE);

	}

	public class HistoryAdapter extends BaseAdapter {
		LayoutInflater layoutInflater = getLayoutInflater();
		private TextView detailTime, integral, itemNumber, content, item;
		private View refer;

		/**
		 * For example, 10 results give 11 rows, and position 10 is the load-more footer; with no
		 * results, no footer appears.
		 */
		@Override
		public int getCount() {
			// one extra row for the "load more" button
			if (histories.size() == 0) {
				return 0;
			} else {
				return histories.size() + 1;
			}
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// The footer sits at position histories.size(); every other position maps directly to
			// histories.
			if (position == histories.size()) {
				convertView = layoutInflater.inflate(
						R.layout.p57_item_button, null);
				// A fresh view is inflated on every call, so refer points only at the most
				// recently built footer.
				refer = convertView.findViewById(R.id.refer);
				if (position == 0) {
					refer.setVisibility(View.GONE);
				}
				refer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The path is rebuilt with the new page number: a second press requests
						// pageNo=3 with the same filters.
						page = page + 1;
						progressDialog.show();
						QueryAccountHistoryDown queryAccountHistoryDown = new QueryAccountHistoryDown(
								handler, "userService/queryAccountHistory?pageNo=" + page + "&pageSize=" + number,
								parameters, myApplication.getSessionID(),myApplication);
						queryAccountHistoryDown.start();
					}
				});
			} else {
				convertView = layoutInflater.inflate(R.layout.p59_item, null);
				detailTime = (TextView) convertView
						.findViewById(R.id.detailTime);
				integral = (TextView) convertView.findViewById(R.id.integral);
				itemNumber = (TextView) convertView
						.findViewById(R.id.itemNumber);
				content = (TextView) convertView.findViewById(R.id.content);
				item = (TextView) convertView.findViewById(R.id.item);
				// Takes the first ten characters of the time; any shorter value makes substring
				// throw.
				detailTime.setText(histories.get(position).getDetailTime()
						.substring(0, 10));
				// Shown exactly as received, with no plus sign added to positive values.
				integral.setText(histories.get(position).getIntegral());
				itemNumber.setText(histories.get(position).getItemNumber());
				content.setText(histories.get(position).getContent());
				item.setText(histories.get(position).getItem());
			}
			return convertView;
		}
	}
}
