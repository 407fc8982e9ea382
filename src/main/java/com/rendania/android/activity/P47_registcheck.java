/*
 * Runs the restaurant registration screen: it fills cascading province and city spinners from a
 * cached string, checks the form, and submits it as key=value strings to a background register
 * task. The province list comes from the "provinces" entry in the "about_info" preferences, either
 * at once or after a download thread runs, and is parsed by handler case 2 into provincesList.
 * Choosing a province copies its cities into cityList, which the city adapter reads directly.
 * hanMyhandler receives the register result; on success the account is stored XOR-masked in two
 * preference files before the main screen opens.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.android.download.GetProvincesAndCitiesDown;
import com.rendania.android.download.UserRegister;
import com.rendania.android.entity.City;
import com.rendania.android.entity.Position;
import com.rendania.android.entity.Provinces;
import com.rendania.android.entity.Regist;
import com.rendania.android.entity.ResTypes;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ttl.com.cn.R;

/**
 * 用户注册
 */
public class P47_registcheck extends BaseActivity implements View.OnClickListener {

	private Spinner provinces;// 省份
	private Spinner city;// 市

	private Spinner types;// 饭店类型
	private Spinner postion;// 职位

	private TypeListAdapter_spinner typesListAdapter_spinner;
	private PositionsListAdapter_spinner positionsListAdapter_spinner;
	private CityListAdapter_spinner cityListAdapter_spinner;
	private ProvincesListAdapter_spinner provincesListAdapter_spinner;

	private EditText restaurantName;
	private EditText userName;
	private EditText password_1;
	private EditText password_2;
	private EditText address;
	private EditText contact;
	private EditText contactMobile;
	private EditText reservationTel;
	private EditText yaoqingma;

	private TextView regist_tv2;
	private CheckBox cb_01;

	private Button title_btn1;
	private Button btn_47_1;
	private Button btn_47_2;
	private Button btn_47_3;
	private TextView tv;
	private SharedPreferences sharPreferences;
	private String value;
	/**
	 * Shared backing list for the province spinner; index 0 is always the placeholder added at the
	 * end of onCreate, so spinner positions map straight to indexes here.
	 */
	private ArrayList<Provinces> provincesList = new ArrayList<Provinces>();
	private ArrayList<Position> positionsList = new ArrayList<Position>();
	private ArrayList<ResTypes> resTypesList = new ArrayList<ResTypes>();
	/**
	 * Backing list for the city spinner; it is refilled in place and never replaced, because
	 * CityListAdapter_spinner reads this field on every call.
	 */
	private ArrayList<City> cityList = new ArrayList<City>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the keyboard closed when the form first opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.p47_registcheck);
		hideBottom();

		sharPreferences = getApplicationContext().getSharedPreferences(
				"about_info", MODE_PRIVATE);
		// Without a cached province string a download thread is started with the same handler;
		// otherwise case 2 is queued so the cached string is parsed the same way.
		if (!sharPreferences.contains("provinces")) {
			progressDialog.show();
			new GetProvincesAndCitiesDown(handler, myApplication).start();
		} else {

			handler.sendEmptyMessage(2);
		}
		provinces = (Spinner) findViewById(R.id.provinces);
		city = (Spinner) findViewById(R.id.city);
		// 省、市
		provincesListAdapter_spinner = new ProvincesListAdapter_spinner(this);
		cityListAdapter_spinner = new CityListAdapter_spinner(this);

		provinces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Clears and refills the list rather than swapping it, so the adapter sees the new
				// cities; e.g. choosing position 3 loads provincesList.get(3)'s cities.
				cityList.clear();
				cityList.addAll(provincesList.get(arg2).getCityList());
				cityListAdapter_spinner.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		provinces.setAdapter(provincesListAdapter_spinner);
		city.setAdapter(cityListAdapter_spinner);

		regist_tv2 = (TextView) findViewById(R.id.regist_tv2);
		restaurantName = (EditText) findViewById(R.id.restaurantName);
		userName = (EditText) findViewById(R.id.userName);
		password_1 = (EditText) findViewById(R.id.password_1);
		password_2 = (EditText) findViewById(R.id.password_2);
		yaoqingma = (EditText) findViewById(R.id.yaoqingma_fandian);
		address = (EditText) findViewById(R.id.address);

		contact = (EditText) findViewById(R.id.contact);
		contactMobile = (EditText) findViewById(R.id.contactMobile);
		cb_01 = (CheckBox) findViewById(R.id.cb_01);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		btn_47_1 = (Button) findViewById(R.id.btn_47_1);
		btn_47_2 = (Button) findViewById(R.id.btn_47_2);
		btn_47_3 = (Button) findViewById(R.id.btn_47_3);
		tv = (TextView) findViewById(R.id.title_tv);

		tv.setText("用户注册");
		title_btn1.setOnClickListener(this);
		btn_47_1.setOnClickListener(this);
		btn_47_2.setOnClickListener(this);
		btn_47_3.setOnClickListener(this);
		regist_tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(P47_registcheck.this,
						P48_registrule.class);
				startActivity(it);
			}
		});

		// This placeholder is added after handler case 2 was queued, and the queued message only
		// runs once onCreate returns, so it ends up at index 0 ahead of the parsed provinces.
		Provinces provinces = new Provinces();
		provinces.setProvinceId("-1");
		provinces.setProvinceName("请选择");
		ArrayList<City> cityList = new ArrayList<City>();
		City city = new City();
		city.setCityId("-1");
		city.setCityName("请选择");
		cityList.add(city);
		provinces.setCityList(cityList);
		provincesList.add(provinces);
	}

	// 数据提交验证
	private boolean check() {

		// Allows one or more word characters only (letters, digits, underscore), so an empty
		// password also fails.
		String check = "^\\w+$";
		Pattern pattern = Pattern.compile(check);

		value = restaurantName.getText().toString();
		// Position 0 is the placeholder province, which counts as no choice.
		if (this.provinces.getSelectedItemPosition() == 0) {
			myToast("请选择省市！");
			return false;
		} else if (value.equals("")) {
			myToast("饭店名称不能为空！");
			restaurantName.requestFocus();
			return false;
		} else if (userName.getText().toString().equals("")) {
			myToast("用户名不能为空！");
			userName.requestFocus();
			return false;
		} else {
			String value2 = password_1.getText().toString();
			// Checks run in a fixed order; the first failure shows its message, focuses the field
			// where there is one, and returns false.
			if (!pattern.matcher(value2).matches()) {
				myToast("密码格式不对！");
				password_1.requestFocus();
				return false;
			}
			if (!value2.equals(password_2.getText().toString())) {
				myToast("两次密码输入错误！");
				password_2.requestFocus();
				return false;
			} else if (address.getText().toString().equals("")) {
				myToast("地址不能为空！");
				address.requestFocus();
				return false;
			} else if (contact.getText().toString().equals("")) {
				myToast("联系人不能为空！");
				contact.requestFocus();
				return false;
			} else if (contactMobile.getText().toString().equals("")) {
				myToast("联系人手机不能为空！");
				contactMobile.requestFocus();
				return false;
			}
			else if (cb_01.isChecked() == false) {
				myToast("同意《NTA饭店联盟会员协议》！否则无法注册");
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public void onClick(View v) {

		Intent it = new Intent();

		switch (v.getId()) {
		case R.id.title_btn1: // 返回
			finish();
			overridePendingTransition(0, 0);
			break;
		// Opens this same screen again through startActivityFinish.
		case R.id.btn_47_1:
			it.setClass(this, P47_registcheck.class);
			startActivityFinish(it);
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_47_2:

			it.setClass(this, P46_regist.class);
			startActivityFinish(it);
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_47_3: // 提交

			// Nothing is sent unless every check() rule passes.
			if (check()) {
				ArrayList<String> userInfo = new ArrayList<String>();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(password_1.getWindowToken(), 0);
				// Province and city ids come from the spinner positions, e.g. province position 2
				// and city position 1 give provincesList.get(2).getCityList().get(1).getCityId().
				userInfo.add("province="
						+ this.provincesList.get(
								provinces.getSelectedItemPosition())
								.getProvinceId());
				userInfo.add("city="
						+ this.provincesList
								.get(provinces.getSelectedItemPosition())
								.getCityList()
								.get(city.getSelectedItemPosition()).getCityId());
				userInfo.add("restaurantName="
						+ restaurantName.getText().toString());
				userInfo.add("userName=" + userName.getText().toString());
				userInfo.add("password=" + password_1.getText().toString());
				userInfo.add("address=" + address.getText().toString());
				userInfo.add("contact=" + contact.getText().toString());
				userInfo.add("contactMobile=" + contactMobile.getText().toString());
				// The invite code is sent even when empty, since check() does not look at it.
				userInfo.add("inviteCode="+yaoqingma.getText().toString());
				progressDialog.show();
				// The result comes back on hanMyhandler, which dismisses the progress dialog shown
				// just before.
				new UserRegister(hanMyhandler, "userService/register_Restaurant",
						userInfo, myApplication).start();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Result handler for UserRegister: what 0 carries a Regist, and what 2 means the request
	 * failed.
	 */
	Myhandler hanMyhandler = new Myhandler(this) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				progressDialog.dismiss();
				Regist regist = (Regist) msg.obj;
				if (regist.getResultCode().equals("OK")) {

					createdialog();
				} else {
					// Joins every error text in the key order of the errmsg map, one per line,
					// into a single toast.
					String message = "";
					for (String name : regist.getErrmsg().keySet()) {
						if (message.length() > 0) {
							message += "\n";
						}
						message += regist.getErrmsg().get(name);
					}
					myToast(message);

				}
				break;
			case 2:
				progressDialog.dismiss();
				myToast("请检查您的网络！");
				break;

			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Gives the first tab button its highlighted background each time the screen returns.
		btn_47_1.setBackgroundResource(R.drawable.btn_46_left_q);
	}

	// 成功弹出
	protected void createdialog() {

		String account = userName.getText().toString();
		String pass = password_1.getText().toString();

		// Both records are written before the dialog appears, so the account is stored even if the
		// dialog is never confirmed.
		setData(account, pass);
		saveData();

		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent it = new Intent(P47_registcheck.this, P03_mainAct.class);
				startActivityFinish(it);

			}
		});
		builder.setMessage("恭喜您注册成功！你可以激活积分啦！");
		builder.create().show();
	}

	private void saveData() {
		// Stores the login fields in "user_info", each passed through jiami; user type is always
		// "1" for this screen.
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		// 存入数据
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("user_name", jiami(userName.getText().toString()));
		editor.putString("user_password", jiami(password_1.getText().toString()));
		editor.putString("user_type", jiami("1"));
		editor.commit();
	}

	/**
	 * 按字符异或 11 混淆
	 */
	private String jiami(String src) {
		// XOR with 11 maps each char to another and back again, e.g. 'a' (97) becomes 'j' (106),
		// and a second pass gives 'a'; length is unchanged.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < src.length(); i++) {
			sb.append((char) (src.charAt(i) ^ 11));
		}
		return sb.toString();
	}

	// 保存账号记录，同名账号替换，最多保留最近几条
	private void setData(String account, String password) {
		// 账号和密码按 jiami 混淆后再转 Base64，记录里不会出现分隔符 "," 和 "_"
		account = Base64.encodeToString(jiami(account).getBytes(), Base64.NO_WRAP);
		password = Base64.encodeToString(jiami(password).getBytes(), Base64.NO_WRAP);

		SharedPreferences sp = getSharedPreferences("save_info", MODE_PRIVATE);
		// The record is a comma-separated list of account_password pairs; an absent key gives "",
		// which splits to one empty element and leaves newStr empty.
		String up = sp.getString("info", "");
		String[] objs = up.split(",");
		String newStr = "";
		if (objs != null && objs.length > 0) {
			for (String o : objs) {
				// Drops any earlier entry for the same account so it is re-added at the end.
				if (!o.startsWith(account + "_")) {
					if (newStr.length() > 0) {
						newStr += ",";
					}
					newStr += o;
				}
			}
		}

		// With more than five remaining entries the first, oldest one is cut, so six old entries
		// become five plus the new one, six in all.
		String[] objs1 =  newStr.split(",");
		if (objs1 !=null && objs1.length >5) {
			newStr = newStr.substring(newStr.indexOf(",")+1);
		}

		// Adds the new pair at the end, with a comma only when other entries remain.
		if (newStr.length() > 0) {
			newStr += "," + account + "_" + password;
		} else {
			newStr = account + "_" + password;
		}

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("info", newStr);

		editor.commit();

	}

	/**
	 * Parses the cached province string into provincesList behind the placeholder, then fills
	 * cityList from the placeholder's own city list.
	 */
	Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:

				sharPreferences = getApplicationContext()
						.getSharedPreferences("about_info", MODE_PRIVATE);
				// Format: provinces split by ",", each id_name or id_name_cities, with cities
				// split by "=" and each city id-name; e.g. "1_A_10-X=11-Y" gives province 1 A with
				// cities 10 X and 11 Y.
				String provie = sharPreferences.getString("provinces", "");
				if(provie.equals("")){
					myToast("省市列表为空!");
					progressDialog.dismiss();
				}else{
				String[] ss = provie.split(",");
				for (String s : ss) {

					String[] strs = s.split("_");
					Provinces provinces = new Provinces();
					provinces.setProvinceId(strs[0]);
					provinces.setProvinceName(strs[1]);
					// Only entries with a third part get a city list set here.
					if (strs.length == 3) {
						ArrayList<City> cityList = new ArrayList<City>();
						strs = strs[2].split("=");
						for (String citys : strs) {
							City city = new City();
							String[] cit = citys.split("-");
							city.setCityId(cit[0]);
							city.setCityName(cit[1]);
							cityList.add(city);
						}
						provinces.setCityList(cityList);
					}
					provincesList.add(provinces);
				}

				// Index 0 is the placeholder, so the city spinner starts on its single placeholder
				// city.
				cityList.addAll(provincesList.get(0).getCityList());

				provincesListAdapter_spinner.notifyDataSetChanged();
				cityListAdapter_spinner.notifyDataSetChanged();
				progressDialog.dismiss();
				}
				break;
			}
		};
	};

	/**
	 * 省份 列表适配器
	 */
	public class ProvincesListAdapter_spinner extends BaseAdapter {
		/**
		 * Context used only to build the TextViews.
		 */
		Context con = null;

		public ProvincesListAdapter_spinner(Context con) {
			this.con = con;
		}

		@Override
		public int getCount() {
			// Reads provincesList at each call, so notifyDataSetChanged is enough after the list
			// changes.
			return provincesList.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are always fetched from provincesList by position, not through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is made on every call; convertView is not reused.
			TextView text = new TextView(con);
			text.setText(provincesList.get(position).getProvinceName());
			text.setPadding(5, 3, 20, 3);
			text.setTextSize(14);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			return text;
		}

		/**
		 * Drop-down rows use larger text and left alignment than the closed spinner.
		 */
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(provincesList.get(position).getProvinceName());
			text.setPadding(15, 3, 20, 3);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.LEFT);
			return text;
		}

	}

	/**
	 * 城市 列表适配器
	 */
	public class CityListAdapter_spinner extends BaseAdapter {
		Context con = null;

		public CityListAdapter_spinner(Context con) {
			this.con = con;
		}

		@Override
		public int getCount() {
			// Tracks cityList, which the province listener and handler case 2 refill.
			return cityList.size();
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
			// Same view rules as the province adapter, showing city names.
			TextView text = new TextView(con);
			text.setText(cityList.get(position).getCityName());
			text.setPadding(5, 3, 20, 3);
			text.setTextSize(14);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			return text;
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(cityList.get(position).getCityName());
			text.setPadding(15, 3, 20, 3);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.LEFT);
			return text;
		}

	}

	/**
	 * 餐厅类型 列表适配器
	 */
	public class TypeListAdapter_spinner extends BaseAdapter {
		Context con = null;

		public TypeListAdapter_spinner(Context con) {
			this.con = con;
		}

		@Override
		public int getCount() {
			// Reads resTypesList, which this class never fills.
			return resTypesList.size();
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
			// Builds a new TextView with the type name, centred like the other adapters.
			TextView text = new TextView(con);
			text.setText(resTypesList.get(position).getResTypeName());
			text.setPadding(5, 3, 20, 3);
			text.setTextSize(14);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			return text;
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(resTypesList.get(position).getResTypeName());
			text.setPadding(15, 3, 20, 3);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.LEFT);
			return text;
		}

	}

	/**
	 * 职位 列表适配器
	 */
	public class PositionsListAdapter_spinner extends BaseAdapter {
		Context con = null;

		public PositionsListAdapter_spinner(Context con) {
			this.con = con;
		}

		@Override
		public int getCount() {
			// Reads positionsList, which this class never fills.
			return positionsList.size();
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
			// Builds a new TextView with the position name, centred like the other adapters.
			TextView text = new TextView(con);
			text.setText(positionsList.get(position).getPositionName());
			text.setPadding(5, 3, 20, 3);
			text.setTextSize(14);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			return text;
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(positionsList.get(position).getPositionName());
			text.setPadding(15, 3, 20, 3);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.LEFT);
			return text;
		}
	}
}
