/*
 * Shows a registration form with province, city and position spinners, checks the entered fields,
 * and passes them on to the next registration step. Province and position lists come from two
 * comma-separated strings stored under "about_info". If the province string is missing, a
 * GetProvincesAndCitiesDown is started first; otherwise message 2 is sent at once. Either way, the
 * handler parses the strings into the lists that the three adapters read by position. Index 0 of
 * the province and position lists is a "-1" placeholder, and check rejects that position.
 */
package com.rendania.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.android.download.GetProvincesAndCitiesDown;
import com.rendania.android.entity.City;
import com.rendania.android.entity.Position;
import com.rendania.android.entity.Provinces;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ttl.com.cn.R;

public class P46_regist extends BaseActivity implements View.OnClickListener {

	private Spinner provinces,city,postion;// 选择省，市，职务
	private EditText userName,userNickName,password_1,password_2,address,telephone;// 用户名，姓名，密码
	private Button title_btn1, btn_46_1,btn_46_2, btn_46_3;
	private TextView tv;// 标题
	private ProvincesListAdapter_spinner       provincesListAdapter_spinner;// 省市
	private CityListAdapter_spinner       cityListAdapter_spinner;// 市
	private PositionsListAdapter_spinner		postionListAdapter_spinner; //职务
	/**
	 * Index 0 is the placeholder added in onCreate; the parsed provinces are appended after it.
	 */
	private ArrayList<Provinces> provincesList = new ArrayList<Provinces>();// 省列表
	private ArrayList<Position> positionsList = new ArrayList<Position>();// 职务列表
	/**
	 * Mirrors the city list of the currently selected province, so the city spinner's positions
	 * match that province's cities.
	 */
	private ArrayList<City> cityList = new ArrayList<City>();// 市列表
	private SharedPreferences sharPreferences; // 保存省市信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so the keyboard stays hidden when the form
		// first appears.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 隐藏软键盘
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p46_regist);
		hideBottom();
		sharPreferences = getApplicationContext().getSharedPreferences("about_info", MODE_PRIVATE);// 保存省市信息的文件名为about_info
		// With no stored "provinces" key the list is downloaded first; when the key exists,
		// message 2 is sent straight away to parse the stored strings.
		if (!sharPreferences.contains("provinces")) // 查看是否拥有provinces标签
		{
			progressDialog.show();
			new GetProvincesAndCitiesDown(handler, myApplication).start();// 开始线程下载数据
		} else {
			// The message is handled only after it is taken from the queue, so the placeholders
			// added at the end of onCreate already sit at index 0 before the parsed entries are
			// appended.
			handler.sendEmptyMessage(2); // 发送handler消息表示字符串解析
		}
		provinces = (Spinner) findViewById(R.id.provinces); // 省
		city = (Spinner) findViewById(R.id.city); // 市
		postion = (Spinner) findViewById(R.id.postion);
		provincesListAdapter_spinner = new ProvincesListAdapter_spinner(this);//加载省
		cityListAdapter_spinner=new CityListAdapter_spinner(this);//加载市
		postionListAdapter_spinner=new PositionsListAdapter_spinner(this);//加载职务
		// On each selection the city list is emptied and refilled from the chosen province, e.g.
		// picking index 0 leaves just the "-1" city entry.
		provinces.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){ //省的点击事件

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				cityList.clear();
				cityList.addAll((provincesList.get(arg2)).getCityList());//将省的下面的城市名称增添
				cityListAdapter_spinner.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//spinner加载信息
		provinces.setAdapter(provincesListAdapter_spinner);
		city.setAdapter(cityListAdapter_spinner);
		postion.setAdapter(postionListAdapter_spinner);
		userName = (EditText) findViewById(R.id.userName);
		userNickName = (EditText) findViewById(R.id.userNickName);
		password_1 = (EditText) findViewById(R.id.password_1);
		password_2 = (EditText) findViewById(R.id.password_2);
		address = (EditText) findViewById(R.id.address);
		telephone = (EditText) findViewById(R.id.telephone);
		title_btn1 = (Button) findViewById(R.id.title_btn1); // 标题的返回按钮
		btn_46_1 = (Button) findViewById(R.id.btn_46_1);
		btn_46_2 = (Button) findViewById(R.id.btn_46_2);
		btn_46_3 = (Button) findViewById(R.id.btn_46_3);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("用户注册");
		title_btn1.setOnClickListener(this);
		btn_46_1.setOnClickListener(this);
		btn_46_2.setOnClickListener(this);
		btn_46_3.setOnClickListener(this);
		
		//填入默认值，请选择.
		Provinces selectProvince1=new Provinces();
		selectProvince1.setProvinceId("-1");
		selectProvince1.setProvinceName("请选择");
		ArrayList<City> selectCitys = new ArrayList<City>();
		City selectCity = new City();
		selectCity.setCityId("-1");
		selectCity.setCityName("请选择");
		selectCitys.add(selectCity);
		selectProvince1.setCityList(selectCitys);
		provincesList.add(selectProvince1);
		Position position=new Position();
		position.setPositionId("-1");
		position.setPositionName("请选择");
		positionsList.add(position);
	}
	/**
	 * Message 2 rebuilds the province, city and position lists from stored preferences, then
	 * refreshes all three spinners and closes the progress dialog.
	 */
	Myhandler handler = new Myhandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: { // 显示省市信息
				sharPreferences = getApplicationContext().getSharedPreferences("about_info", MODE_PRIVATE);
				String provie = sharPreferences.getString("provinces", "");
				// An empty string only shows a toast; positions are still read, the adapters notified
				// and the progress dialog closed below.
				if (provie.equals("")) {
					myToast("省市列表为空!");
				} else {
					// Province entries are comma-separated, with fields joined by "_"; e.g.
					// "1_A_10-X=11-Y" gives province 1 named A with cities 10 X and 11 Y.
					String[] ss = provie.split(","); // 将字符串分割
					for (String s : ss) {
						String[] strs = s.split("_");
						Provinces provinces = new Provinces();
						provinces.setProvinceId(strs[0]);
						provinces.setProvinceName(strs[1]);
						// Only an entry with a third segment gets its cities set, as "=" separated
						// "id-name" pairs; an entry like "2_B" keeps the city list Provinces
						// already has.
						if (strs.length == 3) {
							ArrayList<City> cityList = new ArrayList<City>();
							strs = strs[2].split("=");
							for (String citys : strs) {
								City city = new City();
								city.setCityId(citys.split("-")[0]);
								city.setCityName(citys.split("-")[1]);
								cityList.add(city);//将市的列表增加
							}
							provinces.setCityList(cityList);								
						}
						provincesList.add(provinces);//将获取的省增加
					}
					// Fills the city spinner with the placeholder province's list, matching its
					// initial selection at position 0.
					cityList.addAll(provincesList.get(0).getCityList());
				}
				sharPreferences = getApplicationContext().getSharedPreferences("about_info", MODE_PRIVATE);
				// Position entries are comma-separated "id_name" pairs, e.g. "3_Manager" gives id
				// 3 and name Manager.
				provie = sharPreferences.getString("positions", "");
				if (provie.equals("")) {
					myToast("职务列表为空!");
				} else {
					String[] ss = provie.split(","); // 将字符串分割
					for (String s : ss) {
						String[] strs = s.split("_");
						Position position=new Position();
						position.setPositionId(strs[0]);
						position.setPositionName(strs[1]);
						positionsList.add(position);
					}
				}				
				// The adapters read the lists directly, so this notification is what makes the
				// spinners show the newly added entries.
				provincesListAdapter_spinner.notifyDataSetChanged(); // 通知所有的省信息修改
				cityListAdapter_spinner.notifyDataSetChanged();
				postionListAdapter_spinner.notifyDataSetChanged();
				progressDialog.dismiss();
			}
			}
		}
	};

	// 创建选择省，市
	public class ProvincesListAdapter_spinner extends BaseAdapter {
		/**
		 * Every adapter reads the activity's lists by position; getItem and getItemId are not used
		 * for selection.
		 */
		Context con = null;

		public ProvincesListAdapter_spinner(Context con) {
			this.con = con;
		}

		public int getCount() {
			return provincesList.size();

		}
		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		/**
		 * Builds a new TextView on each call: the closed spinner shows centred 14-size text, while
		 * the drop-down rows below are left-aligned at size 18.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			  TextView text = new TextView(con); 
			  text.setText(provincesList.get(position).getProvinceName()); 
			  text.setPadding(5, 3, 20, 3);
			  text.setTextColor(Color.BLACK);
			  text.setGravity(Gravity.CENTER);
			  text.setTextSize(14);
			  return text;
			 
		}

		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			  TextView text = new TextView(con); 
			  text.setText(provincesList.get(position).getProvinceName());
			  text.setPadding(15, 3, 20, 3);
			  text.setTextSize(18);
			  text.setTextColor(Color.BLACK);
			  text.setGravity(Gravity.LEFT);
			return text;
		}

	};
	// 创建选择城市
	public class CityListAdapter_spinner extends BaseAdapter {
		Context con = null;

		public CityListAdapter_spinner(Context con) {
			this.con = con;
		}

		public int getCount() {
			return cityList.size();
		}
		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(cityList.get(position).getCityName()); // 设置内容
			text.setPadding(5, 3, 20, 3);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(14);

			return text;
		}

		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(cityList.get(position).getCityName());
			text.setPadding(15, 3, 20, 3);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.LEFT);
			return text;
		}

	};
	/**
	 * Same layout as the other two adapters, backed by positionsList, whose index 0 is the "-1"
	 * placeholder.
	 */
	public class PositionsListAdapter_spinner extends BaseAdapter {
		Context con = null;

		public PositionsListAdapter_spinner(Context con) {
			this.con = con;
		}

		public int getCount() {
			return positionsList.size();
		}
		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(positionsList.get(position).getPositionName()); // 设置内容
			text.setPadding(5, 3, 20, 3);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(14);
			return text;
		}

		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			TextView text = new TextView(con);
			text.setText(positionsList.get(position).getPositionName());
			text.setPadding(15, 3, 20, 3);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setGravity(Gravity.LEFT);
			return text;
		}

	};

	/**
	 * The back button closes the screen, btn_46_1 opens P47_registcheck, and btn_46_2 starts this
	 * screen again.
	 */
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.title_btn1:
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_46_1: // 向右翻，进入P47;
			it.setClass(this, P47_registcheck.class);
			startActivityFinish(it);
			finish();
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_46_2:
			// 向左翻
			it.setClass(this, P46_regist.class);
			startActivityFinish(it);
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_46_3:
			// 注册，要检查数据是否合法
			if(check()){
				ArrayList<String>   userInfo=new ArrayList<String>();
				userInfo.add("province="+provincesList.get(provinces.getSelectedItemPosition()).getProvinceId());
				// The city id comes from the selected province's own city list at the city
				// spinner's position, which lines up because the city list is refilled on each
				// province selection.
				userInfo.add("city="+provincesList.get(provinces.getSelectedItemPosition()).getCityList().get(city.getSelectedItemPosition()).getCityId());
				userInfo.add("userName="+userName.getText().toString());
				userInfo.add("realName="+userNickName.getText().toString());
				userInfo.add("password="+password_1.getText().toString());
				userInfo.add("position="+positionsList.get(postion.getSelectedItemPosition()).getPositionId());
				userInfo.add("address="+address.getText().toString());
				userInfo.add("mobile="+telephone.getText().toString());
				// The eight "key=value" entries go under "one", and the user name and password are
				// also sent as separate extras for the next step.
				it.putStringArrayListExtra("one",userInfo);
				Bundle its=new Bundle();
				its.putString("userName", userName.getText().toString());
				its.putString("password", password_1.getText().toString());
				it.putExtras(its);
            	it.setClass(this,P46_registnext.class);
            	startActivityFinish(it);
            	overridePendingTransition(0, 0);
			}
			break;

		}
	}

	/**
	 * Tests the fields in a fixed order and stops at the first failure, showing a toast and
	 * usually focusing that field; it returns true only when every test passes.
	 */
	private boolean check(){
		boolean flag=false;
		// Requires one or more word characters, so "abc_12" passes while an empty password or "ab
		// c" fails.
		String check="^\\w+$";
		Pattern pattern=Pattern.compile(check);
		String value=userName.getText().toString();
		if(provinces.getSelectedItemPosition()==0){
			myToast("请选择省市！");
		}
		else
		{
			if(value.equals("")){
				myToast("用户名不能为空！");
				userName.requestFocus();
			}
			else{
				if(userNickName.getText().toString().equals("")){
					myToast("姓名不能为空！");
					userNickName.requestFocus();
				}
				else{
					value=password_1.getText().toString();
					if(!pattern.matcher(value).matches()){
						myToast("密码格式不对！");
						password_1.requestFocus();
					}
					else{
					// The confirmation is compared only after the format check, so a mismatch is
					// reported only for a valid password.
					if(!value.equals(password_2.getText().toString())){
						myToast("两次密码输入错误！");
						password_2.requestFocus();
					}
						else{
							if(postion.getSelectedItemPosition()==0){
								myToast("请选择职务！");
							}
							else
							{
								// Address and mobile are only checked for being non-empty; their
								// content is not validated.
								if(address.getText().toString().equals("")){
									myToast("地址不能为空！");
									address.requestFocus();
								}
								else
								{
									if(telephone.getText().toString().equals("")){
										myToast("手机不能为空！");
										telephone.requestFocus();
									}
									else
										flag=true;
									
								}
							}
						}
					}
				}
			}
		}
		return flag;
	}
	/**
	 * Sets the btn_46_2 background each time the screen comes to the front.
	 */
	protected void onResume() {
		super.onResume();

		btn_46_2.setBackgroundResource(R.drawable.btn_46_right_q);
	}

}
