/*
 * Runs the second step of registering a restaurant account. It collects the restaurant name,
 * province and city, address, booking phone and an optional invite code, adds them to the field
 * list passed in under extra "one", and sends that list through UserRegister. The province and
 * city spinners read two lists that this activity shares with its inner adapters. The handler
 * fills the province list from the "about_info" preferences when it gets message 3, and later
 * receives the registration result. On success the login is stored in preferences, and a dialog
 * leads on to the main screen.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.android.download.UserRegister;
import com.rendania.android.entity.City;
import com.rendania.android.entity.Provinces;
import com.rendania.android.entity.Regist;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P46_registnext extends BaseActivity implements OnClickListener {

    private Button btn_46_next_1, btn_46_next_2, btn_46_next_3;
    private EditText restaurantName, restaurantAddress, telephone, yaoqingma;
    private Button title_btn1;
    private TextView tv, regist_tv;
    private ProvincesListAdapter_spinner provincesListAdapter_spinner;
    private CityListAdapter_spinner cityListAdapter_spinner;
    /**
     * Index 0 always holds the placeholder added in onCreate. Spinner positions index straight
     * into this list.
     */
    private ArrayList<Provinces> provincesList = new ArrayList<Provinces>();
    /**
     * Mirrors the city list of the selected province. It is cleared and refilled rather than
     * replaced, because the city adapter reads this same list object.
     */
    private ArrayList<City> cityList = new ArrayList<City>();
    private Spinner provinces, city;
    private CheckBox cb_01;
    private SharedPreferences sharPreferences;
    /**
     * Holds "key=value" strings. saveData reads entries by position, so the order of entries
     * matters.
     */
    private ArrayList<String> userInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	getWindow().setSoftInputMode(
    	WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏键盘
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p46_registnext);
        hideBottom();
        
        sharPreferences = getApplicationContext()
				.getSharedPreferences("about_info", Context.MODE_PRIVATE);

		// The message is queued rather than handled inline. Parsing therefore runs after onCreate
		// returns, when both adapters exist and the placeholder province is already at index 0.
		hanMyhandler.sendEmptyMessage(3);
        
        
        provinces = (Spinner) findViewById(R.id.provinces);
        city = (Spinner) findViewById(R.id.city);
        provinces.setOnItemSelectedListener(new OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Refills the city spinner from the chosen province. Picking the placeholder
				// province shows only its placeholder city.
				cityList.clear();
				cityList.addAll(provincesList.get(arg2).getCityList());
				cityListAdapter_spinner.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

        provincesListAdapter_spinner = new ProvincesListAdapter_spinner(P46_registnext.this);
        cityListAdapter_spinner = new CityListAdapter_spinner(P46_registnext.this);
        provinces.setAdapter(provincesListAdapter_spinner);
        city.setAdapter(cityListAdapter_spinner);
        restaurantName = (EditText) findViewById(R.id.restaurantName);
        restaurantAddress = (EditText) findViewById(R.id.restaurantAddress);
        telephone = (EditText) findViewById(R.id.telephone);
        yaoqingma = (EditText) findViewById(R.id.yaoqingma);

        title_btn1 = (Button) findViewById(R.id.title_btn1);
        btn_46_next_1 = (Button) findViewById(R.id.btn_46_next_1);
        btn_46_next_2 = (Button) findViewById(R.id.btn_46_next_2);
        btn_46_next_3 = (Button) findViewById(R.id.btn_46_next_3);
        regist_tv = (TextView) findViewById(R.id.regist_tv);
        title_btn1.setOnClickListener(this);
        btn_46_next_1.setOnClickListener(this);
        btn_46_next_2.setOnClickListener(this);
        btn_46_next_3.setOnClickListener(this);
        tv = (TextView)findViewById(R.id.title_tv);
        tv.setText("登录账户");
        regist_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(P46_registnext.this, P46_registrule.class);
				startActivityFinish(it);
				overridePendingTransition(0, 0);
			}
		});
        cb_01 = (CheckBox) findViewById(R.id.cb_01);
        
        userInfo = getIntent().getStringArrayListExtra("one");
        
        // The placeholder province has id "-1" and one placeholder city, so spinner position 0
        // means no choice yet, and check() rejects position 0.
        Provinces pro = new Provinces();
        pro.setProvinceId("-1");
        pro.setProvinceName("请选择");
        City city = new City();
        city.setCityId("-1");
        city.setCityName("请选择");
        ArrayList<City> list = new ArrayList<City>();
        list.add(city);
        pro.setCityList(list);
        provincesList.add(pro);
    }
    /**
     * Returns true only when every required field is filled and the agreement box is ticked. It
     * stops at the first failure with a toast, focusing that field where there is one. The invite
     * code is never checked.
     */
    private boolean check() {
		boolean flag = false;
		if(restaurantName.getText().toString().equals("")){
			myToast("饭店名称不能为空！");
			restaurantName.requestFocus();
		}else if (provinces.getSelectedItemPosition()==0) {
			myToast("请选择省市！");
		}else if (restaurantAddress.getText().toString().equals("")) {
			myToast("饭店地址不能为空！");
			restaurantAddress.requestFocus();
		}else if (telephone.getText().toString().equals("")) {
			myToast("订餐电话不能为空！");
			telephone.requestFocus();
		}else if (!cb_01.isChecked()) {
			myToast("同意《NTA饭店联盟会员协议》！否则无法注册");	
		}else {
           flag = true;
		}
		return flag;
	}
	


	@Override
	public void onClick(View v) {
		
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.title_btn1:
			finish();
			overridePendingTransition(0, 0);
			break;

		case R.id.btn_46_next_2:
			it.setClass(this, P46_registnext.class);
			// Restarts this screen with the same extras, which gives an empty form that still has
			// the step-one data.
			it.putExtras(getIntent());
			startActivityFinish(it);
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_46_next_1:
			it.setClass(this, P47_registcheck.class);
			startActivityFinish(it);
			overridePendingTransition(0, 0);
			break;
		case R.id.btn_46_next_3:
			 if(check()){
			// Rebuilt from the intent on every submit, so a second tap after a failed attempt does
			// not append the restaurant fields twice.
			userInfo = new ArrayList<String>(getIntent().getStringArrayListExtra("one"));
			userInfo.add("restaurantName="+restaurantName.getText().toString());
		    userInfo.add("restaurantProvince="+provincesList.get(provinces.getSelectedItemPosition()).getProvinceId());
		    
		    // The city position indexes the selected province's own city list. This is the list
		    // cityList was copied from in onItemSelected, so both spinners stay aligned.
		    userInfo.add("restaurantCity="+provincesList.get(provinces.getSelectedItemPosition()).getCityList().get(city.getSelectedItemPosition()).getCityId());
		    userInfo.add("restaurantAddress="+restaurantAddress.getText().toString());
		    userInfo.add("reservationTel="+telephone.getText().toString());
		    userInfo.add("inviteCode="+yaoqingma.getText().toString());
		    // The dialog is dismissed by handler message 0 (result) or 2 (network failure).
		    progressDialog.show();
			new UserRegister(hanMyhandler, "userService/register_Chef", userInfo, myApplication).start();
			
			 }
			break;
		default:
			break;
		}

	}

    Myhandler hanMyhandler = new Myhandler(P46_registnext.this) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				progressDialog.dismiss();
				Regist regist = (Regist) msg.obj;
				if (regist.getResultCode().equals("OK")) {
					
					createdialog();
				} else {
					// Joins every error value with newlines, so errors "a" and "b" show as "a\nb"
					// in one toast.
					String message="";
					for (String name : regist.getErrmsg().keySet()) {
						if(message.length()>0){
							message +="\n";
						}
						message +=regist.getErrmsg().get(name);
					}
					
					myToast(message);
				}
				
				break;
			case 2:
				progressDialog.dismiss();
				myToast("请检查您的网络！");
				break;
			case 3:
				sharPreferences = getApplicationContext()
						.getSharedPreferences("about_info", Context.MODE_PRIVATE);
				// The record is expected as "id_name_cities" items separated by commas, with
				// cities as "id-name" joined by "=". For example, "11_A_1-X=2-Y" gives province 11
				// "A" with cities 1 "X" and 2 "Y".
				String dbStr = sharPreferences.getString("provinces", "");
				if (dbStr.equals("")) {
					myToast("省市列表为空!");
					break;
				}
				String[] strs = dbStr.split(",");
				for (String string : strs) {
					String[] s = string.split("_");
					Provinces p = new Provinces();
					p.setProvinceId(s[0]);
					p.setProvinceName(s[1]);
					// A province item with only two parts gets no city list set here.
					if (s.length == 3) {
						ArrayList<City> list = new ArrayList<City>();
						String[] s1 = s[2].split("=");
						for (String string2 : s1) {
							String[] s2 = string2.split("-");
							City c = new City();
							c.setCityId(s2[0]);
							c.setCityName(s2[1]);
							list.add(c);
						}
						p.setCityList(list);

					}
					provincesList.add(p);
				}
				// The province spinner still sits on the placeholder, so the city spinner starts
				// with the placeholder's single city.
				cityList.addAll(provincesList.get(0).getCityList());
				provincesListAdapter_spinner.notifyDataSetChanged();
				cityListAdapter_spinner.notifyDataSetChanged();
				progressDialog.dismiss();
				break;

			default:
				break;
			}
		}
	};
	 /**
	  * Takes the login name and password from the extras of the intent that started this screen.
	  * It records them in both preference stores before showing the dialog, and the dialog's
	  * confirm button opens the main screen and finishes this one.
	  */
	 protected void createdialog() {
			Bundle b = getIntent().getExtras();
			String userName = b.getString("userName");
			String password = b.getString("password");
			
			System.out.println("---1---"+b.getString("userName"));
			
			
			setData(userName, password);
			saveData();
		        AlertDialog.Builder b1 = new  AlertDialog.Builder(P46_registnext.this);
	            b1.setTitle(" 注册成功");
	            b1.setIcon(null);
	            b1.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
	                    @Override 
	                    public void onClick(DialogInterface dialog, int which) { 
	                 				Intent it = new Intent(P46_registnext.this,P03_mainAct.class);
				                    startActivityFinish(it);
	                    } 
	            }); 
	            AlertDialog a1 = b1.create(); 
	            a1.show();
	 }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, including the return from the dialog or a paused state.
        btn_46_next_2.setBackgroundResource(R.drawable.btn_46_right_q);
    }
    
    /**
     * Stores the values after "=" in userInfo entries 2 and 4, plus type "2", each passed through
     * jiami. Changing the order of entries in the "one" list changes what gets stored here.
     */
    private void saveData(){
		
   		SharedPreferences isInfo = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
   		SharedPreferences.Editor editor = isInfo.edit();
   		editor.putString("user_name",jiami(userInfo.get(2).split("=")[1]));
   		editor.putString("user_password", jiami(userInfo.get(4)	.split("=")[1]));
   		editor.putString("user_type", jiami("2"));
   		editor.commit();
   	}
    
    /**
     * XORs every char with 11. Applying it twice gives back the input: 'a' (97) becomes 'j' (106),
     * and 'j' becomes 'a' again. An empty string returns an empty string.
     */
    private String jiami(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			sb.append((char) (str.charAt(i) ^ 11));
		}
		return sb.toString();
	}
	/**
	 * Keeps a comma-separated list of "user_password" records in "save_info". Any old record for
	 * the same encoded user is removed, and the new one is appended last.
	 */
	private void setData(String userName,String password){
		// 账号和密码按 jiami 混淆后再转 Base64，记录里不会出现分隔符 "," 和 "_"
		userName = Base64.encodeToString(jiami(userName).getBytes(), Base64.NO_WRAP);
		password = Base64.encodeToString(jiami(password).getBytes(), Base64.NO_WRAP);
		SharedPreferences saved = this.getSharedPreferences("save_info", Context.MODE_PRIVATE);
		String str = saved.getString("info", "");
		String[] users = str.split(",");
	
		str = "";
		// split never returns null. An empty store gives one empty element, which is appended as
		// "", so the result starts empty.
		if(users!=null&&users.length>0){
			
			for (String string : users) {
				if(!string.startsWith(userName+"_")){
					if(str.length()>0){
						str +=",";
					}
					str +=string;
					
					
				}
			}
		}
		
		// Drops the oldest record when more than five remain, so the list never holds more than
		// six. With six remaining, one is dropped and the new one is appended, giving six. With
		// five, nothing is dropped, and appending also gives six.
		if(str.length()>0&&str.split(",").length>5){
			str = str.substring(str.indexOf(",")+1);
		}
		if(str.length()>0){
			str +=","+userName+"_"+password;
		}else {
			str +=userName+"_"+password;
		}
			SharedPreferences.Editor editor = saved.edit();
			editor.putString("info",str);
			editor.commit();
	}

    // 得到市列表
    public class CityListAdapter_spinner extends BaseAdapter {
        Context con = null;


        public CityListAdapter_spinner(Context con) {
            this.con = con;
        }

        @Override
        public int getCount() {
			// Counts from the shared cityList, so notifyDataSetChanged after changing that list is
			// enough to refresh the spinner.
			return cityList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Always returns null and id 0. Callers use getSelectedItemPosition and index the
            // shared lists themselves.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {
            // Builds a new TextView on every call and ignores the recycled view. The closed
            // spinner shows the name centred and smaller than in the drop-down.
            TextView text = new TextView(con);
            text.setText(cityList.get(position).getCityName());
            text.setPadding(5, 3, 20, 3);
            text.setTextSize(14);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            return text;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView text = new TextView(con);
            text.setText(cityList.get(position).getCityName());
            text.setPadding(15, 3, 20, 3);
            text.setTextSize(18);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.LEFT);
            return text;
        }
    }
    // 得到省列表
    public class ProvincesListAdapter_spinner extends BaseAdapter {
        Context con = null;


        public ProvincesListAdapter_spinner(Context con) {
            this.con = con;
        }

        @Override
        public int getCount() {
			// Reads the shared provincesList, including the placeholder at position 0.
			return provincesList.size();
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
        public View getView(int position, View arg1, ViewGroup arg2) {
            TextView text = new TextView(con);
            text.setText(provincesList.get(position).getProvinceName());
            text.setPadding(5, 3, 20, 3);
            text.setTextSize(14);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            return text;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView text = new TextView(con);
            text.setText(provincesList.get(position).getProvinceName());
            text.setPadding(15, 3, 20, 3);
            text.setTextSize(18);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.LEFT);
            return text;
        }
    }
}
