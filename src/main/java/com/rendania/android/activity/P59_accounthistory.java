/*
 * Shows the user's account history as a paged list, with three total fields above it. onCreate
 * requests page 1 of ten rows and wires up the views. The handler appends each returned page to
 * the shared histories list, refreshes the adapter and fills in the totals. The adapter adds a
 * footer row whose button advances page and requests the next page through the same handler, so
 * page, histories and the handler are shared by both paths.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.UseHistoryDown;
import com.rendania.android.entity.AccountHistory;
import com.rendania.android.entity.History;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P59_accounthistory  extends BaseActivity{
	/**
	 * Grows only by appending and is never cleared, so the adapter's row count rises with each
	 * page loaded.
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
	 * Number of the last requested page; starts at 1 and is incremented before each load-more
	 * request.
	 */
	private int page = 1;
	/**
	 * Page size sent as pageSize on every request.
	 */
	private int number = 10;
	Myhandler handler = new Myhandler(this){
		// Dismisses the progress dialog on every message, but acts only on what 0, whose obj must
		// be an AccountHistory.
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				accountHistory=(AccountHistory)msg.obj;
				histories.addAll(accountHistory.getAccountHistories());
				historyAdapter.notifyDataSetChanged();
				// Applies only to later pages: when page 2 takes the list from 10 to 20 rows, the
				// selection jumps to row 15, so the view is not reset to the top.
				if(page>1){
					history_listview.setSelection(histories.size()-5);
					history_listview.setSelected(true);
				}
				// The totals update only when the total is non-null, not the literal "null" and
				// not empty; otherwise all three fields keep their previous text.
				if(accountHistory.getTotalActivatedIntegral()!=null&&!accountHistory.getTotalActivatedIntegral().equals("null")&&!accountHistory.getTotalActivatedIntegral().equals("")){
				// Parsed as a double and then cast, which drops the fraction: "123.75" shows as
				// 123.
				totalActivatedIntegral.setText(((int)Double.parseDouble(accountHistory.getTotalActivatedIntegral()))+"");
				usedIntegral.setText(accountHistory.getUsedIntegral());
				integral.setText(accountHistory.getIntegral());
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
		setContentView(R.layout.p59_accounthistory);
		hideBottom();
		ArrayList<String> parameters = new ArrayList<String>();
		parameters.add("pageNo="+page);
		parameters.add("pageSize="+number);
		// The handler dismisses this dialog when the reply arrives.
		progressDialog.show();
		UseHistoryDown queryPointDown = new UseHistoryDown(this.handler,"userService/accountHistory", parameters, myApplication.getSessionID(),myApplication);
		queryPointDown.start();
		history_listview = (ListView) this.findViewById(R.id.history_listview);
		historyAdapter = new HistoryAdapter();
		history_listview.setAdapter(historyAdapter);
		totalActivatedIntegral = (TextView) this.findViewById(R.id.totalActivatedIntegral);
		usedIntegral = (TextView) this.findViewById(R.id.usedIntegral);
		integral = (TextView) this.findViewById(R.id.integral);
		bottom_btn1 = (Button) this.findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) this.findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) this.findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) this.findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) this.findViewById(R.id.bottom_btn5);
		// All five bottom buttons share this activity's own click handling.
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		title_btn1 = (Button) this.findViewById(R.id.title_btn1);
		title_btn2 = (Button) this.findViewById(R.id.title_btn2);
		tv = (TextView) this.findViewById(R.id.title_tv);
		tv.setText("账户历史");
		title_btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		title_btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Replaces this screen with the search screen, using no transition animation.
				Intent it = new Intent(P59_accounthistory.this,P60_searchaccount.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});
	}

	public class HistoryAdapter extends BaseAdapter {
		LayoutInflater layoutInflater = getLayoutInflater();
		private TextView detailTime,integral,itemNumber,content,item;
		private View refer;

		/**
		 * For example, 10 histories give 11 rows, and position 10 is the footer; an empty list
		 * shows no footer either.
		 */
		@Override
		public int getCount() {
			// one extra row for the "load more" button
			if (histories.size() == 0) {
				return 0;
			} else {
				return histories.size()+1;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The footer sits at position histories.size(); every other position indexes histories
			// directly.
			if(position==histories.size()){
				// A fresh view is inflated on every call and convertView is not reused, so refer
				// and the TextView fields hold only the most recently bound row.
				convertView = layoutInflater.inflate(R.layout.p57_item_button, null);
				refer= convertView.findViewById(R.id.refer);
				if(position==0){
					refer.setVisibility(View.GONE);
				}
				refer.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View arg0) {
						// page rises before the request is sent, so the handler's page > 1 check
						// sees the new value when that reply arrives.
						page=page+1;
						ArrayList<String> parameters = new ArrayList<String>();
						parameters.add("pageNo="+page);
						parameters.add("pageSize="+number);
						progressDialog.show();
						UseHistoryDown queryPointDown = new UseHistoryDown(handler,"userService/accountHistory", parameters, myApplication.getSessionID(),myApplication);
						queryPointDown.start();
					}});
			}else{
			convertView = layoutInflater.inflate(R.layout.p59_item, null);
			detailTime = (TextView) convertView.findViewById(R.id.detailTime);
			integral = (TextView) convertView.findViewById(R.id.integral);
			itemNumber = (TextView) convertView.findViewById(R.id.itemNumber);
			content = (TextView) convertView.findViewById(R.id.content);
			item = (TextView) convertView.findViewById(R.id.item);
			// Shows only the first ten characters of the time; a shorter value would make
			// substring throw.
			detailTime.setText(histories.get(position).getDetailTime().substring(0,10));
			// Values without a leading minus get a plus sign: "5" shows as "+5", and "-5" stays as
			// it is.
			if(histories.get(position).getIntegral().startsWith("-")){
				integral.setText(histories.get(position).getIntegral());
			}else{
				integral.setText("+"+histories.get(position).getIntegral());
			}
			itemNumber.setText(histories.get(position).getItemNumber());
			content.setText(histories.get(position).getContent());
			item.setText(histories.get(position).getItem());
			
			}
			return convertView;
		}
	}
}
