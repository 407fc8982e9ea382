/*
 * Collects one or more point-card codes in a growing list of input rows and submits them together
 * to activateScore. The first row comes from the layout, and addSerial and subtractSerial add and
 * remove further rows while keeping codeArrayList in step with them. A submit click turns the
 * non-empty fields into a JSON body and starts UserActivateScoreDown. The handler stores the reply
 * together with the submitted codes in the application object and moves on according to the result
 * code.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rendania.android.download.UserActivateScoreDown;
import com.rendania.android.entity.ActivateScoreMessage;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttl.com.cn.R;

public class P06_inputserial extends BaseActivity {

	private LinearLayout layout;
	private ScrollView content;
	private Button btn;
	private LayoutInflater layoutInflater;
	/**
	 * The index given to the next row. Each row is tagged "lay_" + number and its button is tagged
	 * number, so subtractSerial can rebuild the row tag from the button. The counter only grows,
	 * which keeps tags unique after removals.
	 */
	private int number = 0;
	private Set<String> numSet;
	private LinearLayout showSerial;
	private EditText edit_06_1;
	private String code;
	/**
	 * Holds each row's EditText in row order. Submission reads every entry, and addSerial makes
	 * only the last one focusable.
	 */
	private ArrayList<EditText> codeArrayList = new ArrayList<EditText>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p06_inputserial);
		hideBottom();
		numSet = new HashSet<String>();
		layoutInflater = getLayoutInflater();
		showSerial = (LinearLayout) findViewById(R.id.showSerial);
		showSerial.getChildAt(0).setTag("lay_" + number);
		showSerial.findViewById(R.id.btn).setTag(number);
		number++;
		content = (ScrollView) findViewById(R.id.content);
		Intent intent = getIntent();
		// The first code field is prefilled from the "one" extra.
		String scannedCode = intent.getExtras().getString("one");
		edit_06_1 = (EditText) findViewById(R.id.edit_06_1);
		edit_06_1.setText(scannedCode);
		codeArrayList.add((EditText) findViewById(R.id.edit_06_1));
		ImageButton imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(onClickListener);
		findViewById(R.id.cancle).setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageButton1:
				JSONObject jsonObject = new JSONObject();
				try {
					JSONArray jsonArray = new JSONArray();
					// Empty fields are skipped. The body has the form
					// {"integralCodeList":[{"integralCode":"..."}]}, and numSet collapses
					// duplicate codes. It is emptied first, so it holds only this request's codes.
					numSet.clear();
					for (int i = 0; i < codeArrayList.size(); i++) {
						String code = codeArrayList.get(i).getText()
								.toString();
						if (code.length() != 0) {
							JSONObject jObject = new JSONObject();
							jObject.put("integralCode", code);
							jsonArray.put(jObject);
							numSet.add(code);
						}
					}
					jsonObject.put("integralCodeList", jsonArray);
					// When every field is empty, the toast is shown and break leaves the switch
					// before the progress dialog or request starts.
					if (jsonArray.length() == 0) {
						myToast("请输入积分卡......");
						break;
					}
					progressDialog.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sends the session id along with the JSON body. The progress dialog shown above
				// is dismissed by the handler.
				new UserActivateScoreDown(handler,
						"userService/activateScore", jsonObject,
						myApplication.getSessionID(), myApplication).start();
				break;
			case R.id.cancle:
				Intent intent = new Intent(P06_inputserial.this,
						P03_mainAct.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityFinish(intent);
				break;
			}
		}
	};

	public void addSerial(View v) {
		// A row is added only while there are at most 20 children, so the list tops out at 21
		// rows. Every existing button is switched to the sub listener with the plus_btn
		// background, and the new row's button takes the add listener.
		if (showSerial.getChildCount() <= 20) {
			for (int i = 0; i < showSerial.getChildCount(); i++) {
				btn = (Button) showSerial.getChildAt(i).findViewById(R.id.btn);
				btn.setOnClickListener(sub);
				btn.setBackgroundResource(R.drawable.plus_btn);
			}
			layout = (LinearLayout) layoutInflater.inflate(
					R.layout.p06_subtract, null);
			codeArrayList.add((EditText) layout.findViewById(R.id.code));
			layout.setTag("lay_" + number);
			btn = (Button) layout.findViewById(R.id.btn);
			btn.setTag(number);
			btn.setOnClickListener(add);
			btn.setBackgroundResource(R.drawable.add_btn);
			showSerial.addView(layout);
			// Posting the scroll lets it run after the new row has been laid out, so the view
			// reaches the true bottom.
			content.post(new Runnable() {
				@Override
				public void run() {
					content.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			number++;
		}
		// Makes only the last field focusable. This runs even when the row limit stopped a new row
		// from being added.
		for (int i = 0; i < codeArrayList.size(); i++) {
			if (i == codeArrayList.size() - 1) {
				codeArrayList.get(i).setFocusable(true);
			} else {
				codeArrayList.get(i).setFocusable(false);
			}
		}

	}

	View.OnClickListener add = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			addSerial(v);
		}
	};
	View.OnClickListener sub = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			subtractSerial(v);
		}
	};

	public void subtractSerial(View v) {
		LinearLayout row = (LinearLayout) showSerial.findViewWithTag("lay_" + v.getTag());
		showSerial.removeView(row);
		// Row lay_0 is the layout's own first row, whose field has id edit_06_1, while inflated
		// rows use code. Removing the field drops it from submission.
		codeArrayList.remove(row.findViewById("lay_0".equals(row.getTag()) ? R.id.edit_06_1 : R.id.code));
	}

	Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			// Dismisses the dialog before dispatching, so any reply ends the wait.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				code = msg.obj + "";
				break;
			case 2:
				final ActivateScoreMessage activateScoreMessage = (ActivateScoreMessage) msg.obj;
				// numSet holds the distinct non-empty codes from the last submit and is attached
				// to the reply for the next screen.
				activateScoreMessage.setNumber(numSet);
				myApplication.setActivateScoreMessage(activateScoreMessage);
				progressDialog.dismiss();
				Intent it = new Intent();
				// "OK" opens the success screen, and "unLogin" opens the login screen. On "ERROR"
				// or any other code the user stays here with the entered codes.
				if (activateScoreMessage.getResultCode().equals("OK")) {
					it.setClass(P06_inputserial.this, P07_serialok.class);
					startActivityFinish(it);
					finish();
				} else if (activateScoreMessage.getResultCode().equals(
						"unLogin")) {
					it.setClass(P06_inputserial.this, P02_loginAct.class);
					startActivityFinish(it);
					finish();
				} else if (activateScoreMessage.getResultCode().equals("ERROR")) {

				}
				break;
			}
		}
	};
}
