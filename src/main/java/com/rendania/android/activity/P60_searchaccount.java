/*
 * Builds an account-history query form: three spinners filled from SpinnerDate's maps, a free-text
 * item number and two date fields that open date pickers instead of the keyboard. The spinners
 * show the map values, but the query sends the matching map keys, which are kept in parallel id
 * lists in the same order. Start and end dates live in mYear/mMonth/mDay and eYear/eMonth/eDay.
 * They are seeded from TimeHandler, updated by the two date-set listeners and written into the
 * text fields as year-MM-dd. The search button packs all six values as extras and opens
 * P59_searchAccounthistory.
 */
package com.rendania.android.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.android.helper.SpinnerDate;
import com.rendania.android.helper.TimeHandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P60_searchaccount extends BaseActivity
{
	private Spinner point;
	private Spinner jinxiao;
	private Spinner program;
	private EditText program_id;
	private EditText program_pre;
	private EditText program_aft;

	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button title_btn1;
	private Button btn_60_1;
	private TextView tv;
	private TimeHandler timeHandler;
	/**
	 * Start date for program_pre. The month is held 1-based, which is why every hand-off to a
	 * DatePickerDialog subtracts 1.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * End date for program_aft, with the same 1-based month convention. It starts equal to the
	 * start date.
	 */
	private int eYear;
	private int eMonth;
	private int eDay;
	@SuppressWarnings("deprecation")
	private DatePickerDialog prDatePickerDialog, eDatePickerDialog;

	/**
	 * Keys of the spinner maps, index-aligned with the labels shown, so a spinner position maps
	 * back to the key that is sent.
	 */
	private ArrayList<String> idArrayList_point = new ArrayList<String>();
	private ArrayList<String> idArrayList_program = new ArrayList<String>();
	private ArrayList<String> idArrayList_jinxiao = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p60_searchaccount);
		hideBottom();
		point = (Spinner) findViewById(R.id.point);
		jinxiao = (Spinner) findViewById(R.id.jinxiao);
		program = (Spinner) findViewById(R.id.program);
		program_id = (EditText) findViewById(R.id.program_id);
		program_pre = (EditText) findViewById(R.id.program_pre);
		program_aft = (EditText) findViewById(R.id.program_aft);
		timeHandler = TimeHandler.getInstance();
		mYear = timeHandler.getYear();
		mMonth = timeHandler.getMonth();
		mDay = timeHandler.getDay();

		eYear = mYear;
		eMonth = mMonth;
		eDay = mDay;

		// Each dialog gets its own listener, so a pick writes only its own date fields and text
		// box.
		prDatePickerDialog = new DatePickerDialog(this, mDateSetListener, mYear,
		    mMonth - 1, mDay);

		eDatePickerDialog = new DatePickerDialog(this, eDateSetListener, eYear,
		    eMonth - 1, eDay);

		program_pre.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acting only on ACTION_DOWN opens the dialog once per tap rather than again on
				// the move and up events of the same gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        prDatePickerDialog.show();
		        // Resyncing to the stored date means a dialog dismissed after scrolling reopens on
		        // the last confirmed pick rather than where it was left.
		        prDatePickerDialog.updateDate(mYear, mMonth - 1, mDay);
				}
				// Returning true consumes the touch, so the EditText never runs its own handling
				// (focus, cursor, soft keyboard). The date can only be set through the dialog.
				return true;
			}

		});

		program_aft.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				eDatePickerDialog.show();
				eDatePickerDialog.updateDate(eYear, eMonth - 1, eDay);
				return true;
			}

		});

		// ==============spinner
    ArrayList<String> pointLabels = new ArrayList<String>();
    // keySet and values must iterate in the same order so that label i matches key i of
    // idArrayList_point. The same holds for the two spinners below.
    idArrayList_point.addAll(SpinnerDate.jifen.keySet());
    for (String str : SpinnerDate.jifen.values()) {
      pointLabels.add(str);
    }

    ArrayAdapter<String> pointAdapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_item, pointLabels);
    pointAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    point.setAdapter(pointAdapter);

    ArrayList<String> jinxiaoLabels = new ArrayList<String>();
    idArrayList_jinxiao.addAll(SpinnerDate.jinxiao.keySet());
    for (String str : SpinnerDate.jinxiao.values()) {
    	jinxiaoLabels.add(str);
    }
      ArrayAdapter<String> jinxiaoAdapter = new ArrayAdapter<String>(this,
          android.R.layout.simple_spinner_item, jinxiaoLabels);
      jinxiaoAdapter
          .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

      jinxiao.setAdapter(jinxiaoAdapter);

      ArrayList<String> programLabels = new ArrayList<String>();
      idArrayList_program.addAll(SpinnerDate.program.keySet());
      for (String str : SpinnerDate.program.values()) {
        programLabels.add(str);
      }

      ArrayAdapter<String> programAdapter = new ArrayAdapter<String>(this,
          android.R.layout.simple_spinner_item, programLabels);
      programAdapter
          .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

      program.setAdapter(programAdapter);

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
		btn_60_1 = (Button) findViewById(R.id.btn_60_1);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("账户查询");

		title_btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(0, 0);
			}
		});
		
		btn_60_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(P60_searchaccount.this, P59_searchAccounthistory.class);
				
				// Each map must be non-empty: an empty spinner reports position -1, and get(-1)
				// would throw. Keys, not labels, are sent, and the date extras are the fields'
				// text as it stands.
				it.putExtra("amount", idArrayList_point.get(point.getSelectedItemPosition()));
				it.putExtra("amountType", idArrayList_jinxiao.get(jinxiao.getSelectedItemPosition()));
				it.putExtra("dataType", idArrayList_program.get(program.getSelectedItemPosition()));
				it.putExtra("startTime", program_pre.getText().toString());
				it.putExtra("endTime", program_aft.getText().toString());
				it.putExtra("itemNumber", program_id.getText().toString());

				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{

	@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{

			mYear = year;
			// DatePicker months run 0-11, so adding 1 stores the 1-based month; for example, index
			// 2 becomes 3, which the padding below writes as "03".
			mMonth = monthOfYear + 1;
			mDay = dayOfMonth;
			// The year is appended as is, while month and day are zero-padded to two digits: month
			// 11 stays "11" and day 7 becomes "07".
			program_pre.setText(
					new StringBuilder().append(year).append("-")
							.append((mMonth < 10) ? "0" + mMonth : mMonth).append("-")
							.append((mDay < 10) ? "0" + mDay : mDay));
		}
	};

	private DatePickerDialog.OnDateSetListener eDateSetListener = new DatePickerDialog.OnDateSetListener()
	{

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{

			// Mirrors mDateSetListener for the end date, with the same month shift and padding.
			eYear = year;
			eMonth = monthOfYear + 1;
			eDay = dayOfMonth;
			program_aft.setText(
					new StringBuilder().append(year).append("-")
							.append((eMonth < 10) ? "0" + eMonth : eMonth).append("-")
							.append((eDay < 10) ? "0" + eDay : eDay));
			

		}
	};


}
