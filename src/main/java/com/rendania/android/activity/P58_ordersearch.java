/*
 * Collects order search criteria and hands them to P57_mySearchOrder, closing this screen. The
 * status spinner lists the labels in SpinnerDate.stats, while idArrayList keeps the matching codes
 * at the same indexes, so the selected position picks the code to send. Two date pickers fill the
 * start and end fields as zero-padded year-month-day text, each remembering its last pick so it
 * reopens there.
 */
package com.rendania.android.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.SpinnerDate;
import com.rendania.android.helper.TimeHandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P58_ordersearch extends BaseActivity {
	private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4, bottom_btn5;
	private Button title_btn1, btn_58_1;
	private TextView tv;
	private EditText ntaOrderId, giftName, creattime_1, creattime_2;
	private Spinner status;
	private ArrayList<String> idArrayList = new ArrayList<String>();
	private ArrayList<String> nameArrayList = new ArrayList<String>();
	private StatusListAdapter_spinner statusListAdapter_spinner;
	private TimeHandler timeHandler;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int eYear;
	private int eMonth;
	private int eDay;
	private DatePickerDialog prDatePickerDialog;
	private DatePickerDialog eDatePickerDialog;
	/**
	 * No request is sent from this screen, so the handler only closes the progress dialog.
	 */
	Myhandler handler = new Myhandler(this) {

		@Override
		public void handleMessage(android.os.Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p58_ordersearch);
		hideBottom();
		status = (Spinner) findViewById(R.id.orderStatus);
		// Codes are taken in the map's key order; the adapter reads labels by the same index,
		// keeping position and code aligned.
		idArrayList.addAll(SpinnerDate.stats.keySet());
		statusListAdapter_spinner = new StatusListAdapter_spinner(this);
		status.setAdapter(statusListAdapter_spinner);
		// 初始化日期
		timeHandler = TimeHandler.getInstance();
		mYear = timeHandler.getYear();
		mMonth = timeHandler.getMonth();
		mDay = timeHandler.getDay();
		eYear = mYear;
		eMonth = mMonth;
		eDay = mDay;
		// The month fields hold 1-based months, as onDateSet stores them, while DatePickerDialog
		// takes 0-based ones, hence the minus one.
		prDatePickerDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth - 1, mDay);
		eDatePickerDialog = new DatePickerDialog(this, eDateSetListener, eYear, eMonth - 1, eDay);
		ntaOrderId = (EditText) findViewById(R.id.ntaOrderId);
		giftName = (EditText) findViewById(R.id.giftName);
		creattime_1 = (EditText) findViewById(R.id.creattime_1);
		creattime_1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					prDatePickerDialog.show();
					// DatePickerDialog显示当前选中的日期
					prDatePickerDialog.updateDate(mYear, mMonth - 1, mDay);
				}
				// Consuming the touch keeps the field from handling it itself, so the date text
				// comes only from the picker.
				return true;
			}
		});
		creattime_2 = (EditText) findViewById(R.id.creattime_2);
		creattime_2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Unlike the start field, this one shows the dialog for every touch event it
				// receives, not only the down action.
				eDatePickerDialog.show();
				// DatePickerDialog显示当前选中的日期
				eDatePickerDialog.updateDate(eYear, eMonth - 1, eDay);

				return true;
			}
		});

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
		btn_58_1 = (Button) findViewById(R.id.btn_58_1);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("订单查询");
		title_btn1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		btn_58_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(P58_ordersearch.this, P57_mySearchOrder.class);
				it.putExtra("orderNumber", ntaOrderId.getText().toString());
				it.putExtra("giftName", giftName.getText().toString());
				it.putExtra("date_from", creattime_1.getText().toString());
				it.putExtra("date_to", creattime_2.getText().toString());
				// Sends the status code, not the label the spinner shows.
				it.putExtra("status", idArrayList.get(status.getSelectedItemPosition()));
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			// Stored as 1-based so the text shows the calendar month and the dialog's updateDate
			// call can subtract one again.
			mMonth = monthOfYear + 1;
			mDay = dayOfMonth;
			// Month and day are padded to two digits, so month 3 and day 7 produce "-03-07" after
			// the year.
			creattime_1.setText(new StringBuilder().append(year).append("-")
					.append((mMonth  < 10) ? "0" + mMonth : mMonth).append("-")
					.append((mDay < 10) ? "0" + mDay : mDay));
		}
	};
	private DatePickerDialog.OnDateSetListener eDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
			eYear = year;
			eMonth = monthOfYear + 1;
			eDay = dayOfMonth;
			creattime_2.setText(new StringBuilder().append(year).append("-")
					.append((eMonth < 10) ? "0" + eMonth : eMonth).append("-")
					.append((eDay < 10) ? "0" + eDay : eDay));

		}
	};

	/**
	 * Builds a new black, centred TextView for each position, showing the label for the code at
	 * that index; getItem and getItemId carry no data.
	 */
	public class StatusListAdapter_spinner extends BaseAdapter {
		Context con = null;

		public StatusListAdapter_spinner(Context con) {
			this.con = con;
		}

		@Override
		public int getCount() {
			return idArrayList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(SpinnerDate.stats.get(idArrayList.get(position)));
			text.setPadding(5, 3, 20, 3);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);

			return text;
		}

	}

}
