/*
 * Login screen that checks the typed credentials, posts them on a background UserLoginDown thread,
 * and handles the reply in handler. On success it stores the user type and session in
 * MyApplication, optionally remembers the credentials in the "user_info" preferences, and appends
 * the account to a short history in "save_info" before moving to the main screen. Stored values
 * pass through jiami when saved and through jiemi when read back, either by getData at startup or
 * by creat's account-picker dialog. prepare must run before anything reads list, because onCreate
 * and onFocusChange both depend on it.
 */
package com.rendania.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.rendania.android.download.UserLoginDown;
import com.rendania.android.entity.Login;
import com.rendania.android.entity.YoumengClick;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ttl.com.cn.R;

import util.ImagedbUtil;

//登陆界面
public class P02_loginAct extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {
	private EditText user_name_1, password_1;
	private Button bt_01, bt_02, bt_03, bt_04;// 立即登录，清除按钮，注册，忘记密码
	private RadioButton login_rb_01, login_rb_02;
	private AlertDialog.Builder builder;// 提示框
	private MyApplication myApplication;
	/**
	 * Maps account to password, loaded from the ImagedbUtil table by prepare; a duplicate account
	 * keeps the password from the last row read.
	 */
	public HashMap<String, String> list;
	private CheckBox checkbox; // 记住密码
	/**
	 * Holds "key=value" request parameters; it is cleared before each login so entries left by
	 * getData are never sent.
	 */
	private ArrayList<String> userInfo = new ArrayList<String>(); // 提交的用户登陆信息
	private Login login; // 登陆返回的数据
	private TextView tv; // 标题
	public PopupWindow pop;
	private String pointIds[];
	/**
	 * Kept across dialog openings, so the last picked account is preselected the next time creat
	 * runs.
	 */
	private int num = 0; // 弹出框中选中的账户下标
	public String[] name;
	private ListView showLv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p02_login);
		isReturn = true;
		// Must come before the account array is built below, since list is null until prepare
		// fills it.
		prepare();
		myApplication = (MyApplication) getApplication();
		// Finishes every tracked activity except the last entry; with one entry or none, nothing
		// is finished.
		ArrayList<Activity> vector = myApplication.getActivities();
		for (int i = 0; i < vector.size(); i++) {
			if (i != vector.size() - 1) {
				vector.get(i).finish();
			} else {
				break;
			}
		}
		myApplication.clearAddToCart();
		account = new String[list.keySet().size()];
		list.keySet().toArray(account);
		mPopupImageButton = (ImageButton) findViewById(R.id.popupwindow);
		user_name_1 = (EditText) findViewById(R.id.user_name_1);
		password_1 = (EditText) findViewById(R.id.password_1);
		login_rb_01 = (RadioButton) findViewById(R.id.login_rb_01);
		login_rb_02 = (RadioButton) findViewById(R.id.login_rb_02);
		checkbox = (CheckBox) findViewById(R.id.cb_01);
		user_name_1.setOnFocusChangeListener(this); // 输入框的焦点改变
		password_1.setOnFocusChangeListener(this);
		bt_01 = (Button) findViewById(R.id.bt_1);
		bt_02 = (Button) findViewById(R.id.bt_2);
		bt_03 = (Button) findViewById(R.id.bt_3);
		bt_04 = (Button) findViewById(R.id.bt_4);
		bt_01.setOnClickListener(this);
		bt_02.setOnClickListener(this);
		bt_03.setOnClickListener(this);
		bt_04.setOnClickListener(this);
		mPopupImageButton.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("登录账户");
		// Runs after the radio buttons are looked up, because it checks one of them.
		getData();
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.popupwindow:
			creat();
			break;
		case R.id.bt_1:
			// check has already shown a toast when it returns false.
			if (!check()) {
				return;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(user_name_1.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(password_1.getWindowToken(), 0);
			// Drops the three entries getData appended at startup and any from an earlier attempt.
			userInfo.clear();
			userInfo.add("userName=" + user_name_1.getText().toString().trim());
			userInfo.add("password=" + password_1.getText().toString().trim());
			userInfo.add("mobileId=" + getImei());
			userInfo.add("operateSource=2");
			userInfo.add("mobileOsType=android");// 手机操作系统 android,iphone
			// check guarantees one button is checked, so this maps cleanly to userType 1 or 2.
			if (login_rb_01.isChecked()) {
				userInfo.add("userType=1");
			} else {
				userInfo.add("userType=2");
			}

			// Dismissed at the top of handler.handleMessage, whatever reply arrives.
			progressDialog.show();
			// The handler below treats a message with what 0 as carrying a Login result.
			new UserLoginDown(handler,
					"userService/login", userInfo, myApplication).start();
			break;
		case R.id.bt_2:
			user_name_1.setText("");
			password_1.setText("");
			break;
		case R.id.bt_3:
			MobclickAgent.onEvent(this, YoumengClick.register_id);

			it.setClass(P02_loginAct.this, P47_registcheck.class);
			startActivityFinish(it);
			overridePendingTransition(0, 0);

			break;
		case R.id.bt_4:
			it.setClass(P02_loginAct.this, P50_findpassword.class);
			Bundle bundle = new Bundle();
			bundle.putInt("1", 1);
			it.putExtra("p02", bundle);
			startActivityFinish(it);
			overridePendingTransition(0, 0);
			break;
		}
	}

	// 非空判断
	private boolean check() {
		// The rules are tested in order, so only the first missing item is reported and focused.
		boolean flag = false;
		if (user_name_1.getText().toString().equals("")) {
			myToast("账户名不能为空！");
			user_name_1.requestFocus();
		} else if (password_1.getText().toString().equals("")) {
			myToast("用密码不能为空！");
			password_1.requestFocus();
		} else if (!login_rb_01.isChecked() && !login_rb_02.isChecked()) {
			myToast("必须选择登录账户类型！");
		} else {
			flag = true;
		}
		return flag;
	}

	Myhandler handler = new Myhandler(this) {

		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				login = (Login) msg.obj;
				// Only the code "OK" counts as success; any other code shows the server's error
				// message.
				if (login.getResultCode().equals("OK")) {
					// When checkUserStatus returns false, nothing more happens here.
					if (checkUserStatus(login.getUserInfo())) {
						myApplication.setUserType(login.getUserInfo()
								.getUserType());
						myApplication.setSessionID(login.getSessionId());
						// 记住密码
						if (checkbox.isChecked()) {
							saveData();
						} else {
							clearData();
						}
						creatdialog();
					}
				} else {
					myToast(login.getErrorMessage());
				}
				break;
			}
		}
	};

	protected void creatdialog() {
		String account = user_name_1.getText().toString();
		// 未勾选记住密码时，记录里只留账号
		String pass = checkbox.isChecked() ? password_1.getText().toString() : "";
		// Called before the dialog appears, so the history is written even if the user never
		// presses OK.
		setData(account, pass);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("登录成功");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P02_loginAct.this, P03_mainAct.class);
				startActivityFinish(it);
				finish();
			}
		});
		builder.create().show();
	}

	private void setData(String userName, String password) {
		// 账号和密码按 jiami 混淆后再转 Base64，记录里不会出现分隔符 "," 和 "_"
		userName = Base64.encodeToString(jiami(userName).getBytes(), Base64.NO_WRAP);
		password = Base64.encodeToString(jiami(password).getBytes(), Base64.NO_WRAP);
		SharedPreferences user = getSharedPreferences("save_info",
				Context.MODE_PRIVATE);
		// 取出所有记住的密码
		String info = user.getString("info", "");
		// For an empty record, split gives one empty element; it survives the filter and info
		// stays "".
		String[] infos = info.split(",");
		info = "";
		if (infos != null && infos.length > 0) {
			for (String string : infos) {
				// Removes an existing entry for the same account, so logging in again moves it to
				// the end instead of duplicating it. The "_" suffix keeps one encoded name from
				// matching another that merely starts with it.
				if (!string.startsWith(userName + "_")) {
					if (info.length() > 0) {
						info += ",";
					}
					info += string;
				}
			}
		}

		// Drops the oldest entry once when more than five remain. With six left, trimming gives
		// five and the append gives six; with five left, nothing is trimmed and the result is also
		// six.
		if (info.length() > 0 && info.split(",").length > 5) {
			info = info.substring(info.indexOf(",") + 1);
		}
		if (info.length() > 0) {
			// The newest login always goes last, so the list runs oldest to newest.
			info += "," + userName + "_" + password;
		} else {
			info = userName + "_" + password;
		}
		SharedPreferences.Editor editor = user.edit();
		editor.putString("info", info);
		editor.commit();
	}

	private List<Map<String, String>> getUserInfoData() {
		SharedPreferences user = getSharedPreferences("save_info",
				Context.MODE_PRIVATE);
		List<Map<String, String>> userInfoList = new ArrayList<Map<String, String>>();
		String info = user.getString("info", "");
		if (!info.equals("")) {
			String[] infos = info.split(",");
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					Map<String, String> userMap = new HashMap<String, String>();
					// The -1 limit keeps a trailing empty field. An account saved without its
					// password is stored as "name_", and index 1 still exists and decodes to "".
					userMap.put("userName", jiemi(new String(Base64.decode(infos[i].split("_", -1)[0], Base64.NO_WRAP))));
					userMap.put("userPassword", jiemi(new String(Base64.decode(infos[i].split("_", -1)[1], Base64.NO_WRAP))));
					userInfoList.add(userMap);
				}
			}
		}
		return userInfoList;
	}

	private void saveData() {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		// All three values go through jiami; getData reverses them with jiemi.
		editor.putString("user_name", jiami(user_name_1.getText().toString()));
		editor.putString("user_password",
				jiami(password_1.getText().toString()));
		String type = "2";
		if (login_rb_01.isChecked()) {
			type = "1";
		}
		editor.putString("user_type", jiami(type));
		editor.commit();
	}

	private void clearData() {
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();
		editor.putString("user_password", "");
		editor.putString("user_type", "");
		editor.putBoolean("isFirst", true);
		editor.commit();

	}

	private boolean getData() {
		boolean returns = true;
		SharedPreferences user = getSharedPreferences("user_info", MODE_PRIVATE);
		String value = user.getString("user_name", "");
		user_name_1.setText(jiemi(value));
		// The test is on the stored text; jiemi of an empty string is still empty.
		if (value.equals("")) {
			returns = false;
		}
		userInfo.add("userName=" + jiemi(value));
		value = user.getString("user_password", "");
		password_1.setText(jiemi(value));
		if (value.equals("")) {
			returns = false;
		}
		userInfo.add("password=" + jiemi(value));
		value = user.getString("user_type", "");
		value = jiemi(value);
		// A missing or unknown type falls back to the first button, so after startup check's
		// account-type rule always passes.
		if (value.equals("1")) {
			login_rb_01.setChecked(true);
			login_rb_02.setChecked(false);
		} else if (value.equals("2")) {
			login_rb_01.setChecked(false);
			login_rb_02.setChecked(true);
		} else {
			login_rb_01.setChecked(true);
			login_rb_02.setChecked(false);
		}
		if (value.equals("")) {
			returns = false;
		}
		userInfo.add("userType=" + value);
		return returns;
	}

	// 加密
	private String jiami(String password) {
		StringBuffer stringBuffer = new StringBuffer();
		// XORs every char with the same constant. Because XOR undoes itself, jiemi is the same
		// loop and jiemi(jiami(s)) gives back s; an empty input gives an empty result.
		for (int i = 0; i < password.length(); i++) {
			stringBuffer.append((char) (password.charAt(i) ^ 0x0B));
		}
		return stringBuffer.toString();
	}

	// 解密
	private String jiemi(String password) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < password.length(); i++) {
			stringBuffer.append((char) (password.charAt(i) ^ 0x0B));
		}
		return stringBuffer.toString();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.password_1:
			if (hasFocus) {
				String account = user_name_1.getText().toString();
				// Runs only when the password field gains focus and the untrimmed name is an exact
				// key of list. It overwrites whatever password was already typed.
				if (!account.equals("") && list.containsKey(account)) {
					password_1.setText(list.get(account));
				}
			}
			break;
		}
	}

	private void prepare() {
		list = new HashMap<String, String>();
		ImagedbUtil db = new ImagedbUtil(this);
		db.open();
		Cursor cursor = db.getCursor(db.getKEY(), db.getACCOUNTS(),
				db.getPASSWORD());
		int accountsindex = cursor.getColumnIndexOrThrow(db.getACCOUNTS());
		int passindex = cursor.getColumnIndexOrThrow(db.getPASSWORD());
		// The do-while reads a row before calling moveToNext, so the first row read is wherever
		// the cursor stands when getCursor returns.
		if (cursor.getCount() > 0) {
			do {
				String accounts = cursor.getString(accountsindex);
				String pass = cursor.getString(passindex);
				list.put(accounts, pass);
			} while (cursor.moveToNext());
		}
		safeReleaseCursor(cursor);
		safeReleaseDatabase(db);
	}

	private void safeReleaseCursor(Cursor cursor) {
		cursor.close();
	}

	private void safeReleaseDatabase(ImagedbUtil db) {
		db.close();
	}

	List<Map<String, String>> user;
	ListView listView;

	/**
	 * Lists the keys of list. Its constructor overwrites the shared account field, which creat
	 * also rewrites, so whichever ran last decides what getCount and the dialog see.
	 */
	class myAdapter extends BaseAdapter {
		LayoutInflater mInflater;

		public myAdapter() {
			this.mInflater = LayoutInflater.from(P02_loginAct.this);
			account = new String[list.keySet().size()];
			list.keySet().toArray(account);
		}

		@Override
		public int getCount() {
			return account.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Holder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.popup, null);
				holder = new Holder();
				holder.view = (TextView) convertView.findViewById(R.id.mQQ);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			if (holder != null) {
				// Both the row and its text view take the position as their id.
				convertView.setId(position);
				holder.setId(position);
				holder.view.setText(account[position].toString());
				// A touch fills both fields from list and returns true, which consumes the event.
				holder.view.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						user_name_1.setText(account[position].toString());
						password_1.setText(list.get(account[position]));
						return true;
					}
				});

			}

			return convertView;
		}

		class Holder {

			ImageButton button;
			TextView view;

			void setId(int position) {
				view.setId(position);
			}
		}

	}

	String[] account;
	public myAdapter adapter;
	ImageButton mPopupImageButton;

	public void creat() {
		// Rebuilds account from the save_info history, oldest first, in place of the
		// database-backed keys.
		user = getUserInfoData();
		account = new String[user.size()];
		for (int i = 0; i < user.size(); i++) {
			account[i] = user.get(i).get("userName");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setSingleChoiceItems(account, num,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// num changes only on a selection, so pressing OK without touching the
						// list reuses the previous index.
						num = which;// 记录所选的账户
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With an empty history there is nothing to fill, so OK only closes the dialog.
				if (account.length == 0) {
					dialog.dismiss();
				} else {
					dialog.dismiss();
					user_name_1.setText(account[num].toString());
					// Takes the password from the same history entry; it is "" when the account
					// was saved without remember checked.
					password_1.setText(user.get(num).get("userPassword"));
				}
			}
		});
		builder.show();
	}

}
