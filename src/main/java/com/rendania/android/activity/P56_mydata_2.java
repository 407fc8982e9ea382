/*
 * Shows and edits the restaurant user's profile. On start it fills a position spinner from a
 * comma-separated "positions" string cached in the "about_info" preferences, then starts a
 * download for userService/myProfile_Restaurant. Handler message 0 carries a UserInfoDetail that
 * is written into the form, and the spinner row whose id matches the stored duty is selected.
 * positionsList is shared by the handler, the save button and the spinner adapter, so a spinner
 * index always maps straight onto it. Saving checks the editable fields and posts contact,
 * address, mobile and the chosen position id; messages 3 and 9 report success or an error text.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendania.android.download.GetProvincesAndCitiesDown;
import com.rendania.android.download.UpdateUserInfoDown;
import com.rendania.android.download.UserInfo2DetailDown;
import com.rendania.android.entity.Position;
import com.rendania.android.entity.UserInfoDetail;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P56_mydata_2 extends BaseActivity{

	private Button title_btn1,btn_56_1;
	private TextView tv;
	
	private EditText userName,restaurantName,contact,telephone,address;
	private TextView userName_title,restaurantName_title,contact_title,contactPost_title,telephone_title,address_title;
	private RadioButton login_rb_01,login_rb_02;
	private TextView regist_time,point;
	
	private Spinner postion;
	private PositionsListAdapter_spinner positionsListAdapter_spinner;
	/**
	 * Backing list for the spinner, filled only by handler message 2 and indexed directly by the
	 * spinner's selected position when saving.
	 */
	private ArrayList<Position> positionsList =new ArrayList<Position>();
	/**
	 * Reassigned in handler message 2 before the "positions" string is read.
	 */
	private SharedPreferences sharPreferences;
	
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p56_mydata_2);
		hideBottom();

		userName_title=(TextView)findViewById(R.id.userName_title);
		restaurantName_title=(TextView)findViewById(R.id.restaurantName_title);
		contact_title=(TextView)findViewById(R.id.contact_title);
		contactPost_title=(TextView)findViewById(R.id.contactPost_title);
		telephone_title=(TextView)findViewById(R.id.telephone_title);
		
		address_title=(TextView)findViewById(R.id.address_title);
		regist_time=(TextView)findViewById(R.id.regist_time);
		point=(TextView)findViewById(R.id.point);
		
		login_rb_01=(RadioButton)findViewById(R.id.login_rb_01);
		login_rb_02=(RadioButton)findViewById(R.id.login_rb_02);
		
		userName=(EditText)findViewById(R.id.userName);
		restaurantName=(EditText)findViewById(R.id.restaurantName);
		contact=(EditText)findViewById(R.id.contact);
		telephone=(EditText)findViewById(R.id.telephone);		
		address=(EditText)findViewById(R.id.address);
		
		postion= (Spinner)findViewById(R.id.contactPost);
		
		// The adapter reads positionsList live, so its rows appear once message 2 fills the list
		// and calls notifyDataSetChanged.
		positionsListAdapter_spinner =new PositionsListAdapter_spinner(this);
		postion.setAdapter(positionsListAdapter_spinner);
		
		// 未缓存省市数据时先下载，否则直接加载职务列表
		sharPreferences = getApplicationContext().getSharedPreferences(
				"about_info", MODE_PRIVATE);
		if (!sharPreferences.contains("provinces")) {
			progressDialog.show();
			new GetProvincesAndCitiesDown(handler, myApplication).start();
		}else{
			// sendEmptyMessage only queues message 2, so the list is built after onCreate returns,
			// when every view below has already been bound.
			handler.sendEmptyMessage(2);			
		}
		
	
		
		bottom_btn1=(Button)findViewById(R.id.bottom_btn1);
		bottom_btn2=(Button)findViewById(R.id.bottom_btn2);
		bottom_btn3=(Button)findViewById(R.id.bottom_btn3);
		bottom_btn4=(Button)findViewById(R.id.bottom_btn4);
		bottom_btn5=(Button)findViewById(R.id.bottom_btn5);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		title_btn1 = (Button)findViewById(R.id.title_btn1);	
		btn_56_1=(Button)findViewById(R.id.btn_56_1);
		

		tv = (TextView)findViewById(R.id.title_tv);
		tv.setText("我的资料");
		title_btn1.setOnClickListener(onClickListener);
		btn_56_1.setOnClickListener(onClickListener);
	}
	
	
	
	/**
	 * One listener serves both the back button and the save button, choosing its action by the
	 * clicked view's id.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener(){
		public void onClick(View view) {
			Intent intent = new Intent();
			switch(view.getId()){
			case R.id.title_btn1:
				finish();
				// Passing 0 for both animations turns off the closing transition.
				overridePendingTransition(0, 0);
				break;
			case R.id.btn_56_1:
				// Fields are checked in this order: address, contact, telephone, then the position
				// list. Only the first failure is reported (an empty field is also focused), and
				// nothing is sent.
				if(address.getText().toString().equals("")  ){
					myToast("地址不能为空!");
					address.requestFocus();
				}else if(contact.getText().toString().equals("")  ){
					myToast("联系人不能为空!");
					contact.requestFocus();
				}else if(telephone.getText().toString().equals("")  ){
					myToast("联系人手机不能为空!");
					telephone.requestFocus();
				}else if(postion.getSelectedItemPosition()<0){
					myToast("职务列表为空!");
				}else{
					progressDialog.show();
					ArrayList<String> parameters =new ArrayList<String>();
					// Each parameter is a "key=value" string built from the raw field text, for
					// example "contact=abc".
					parameters.add("contact="+contact.getText());
					parameters.add("address="+address.getText());
					parameters.add("contactMobile="+telephone.getText());
					// The spinner index is used straight as an index into positionsList, because
					// the adapter draws row i from positionsList.get(i); with an empty list nothing
					// is selected and the branch above stops the save.
					parameters.add("contactDuty="+
							positionsList.get(postion.getSelectedItemPosition()).getPositionId());
					
					// The progress dialog shown above is dismissed by the handler on whatever
					// message arrives next.
					new UpdateUserInfoDown(handler,  "userService/updateMyProfile_Restaurant", parameters,myApplication.getSessionID(),myApplication).start();
				}
				break;
			default :
				break;
			};
			
		};
	}; 
	
	Myhandler handler = new Myhandler(this){

		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the progress dialog before Myhandler's own handling and the
			// switch, so the dialog closes on data, success and error alike.
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				UserInfoDetail userInfoDetail= (UserInfoDetail)(msg.obj);
				// An empty registration time is treated as no profile, and the form is left as it
				// is.
				if(userInfoDetail.getRegTime().length()>0 ){
					userName.setText(userInfoDetail.getUserName());
					restaurantName.setText(userInfoDetail.getRestaurantName());
					contact.setText(userInfoDetail.getContact());
					telephone.setText(userInfoDetail.getContactMobile() );
					address.setText(userInfoDetail.getAddress());
					
					// Only the first ten characters of the registration time are shown, so the
					// string must hold at least ten.
					regist_time.setText(userInfoDetail.getRegTime().substring(0,10));
					point.setText(userInfoDetail.getScore());
					
					// The loop does not stop at a match, so if several positions share the duty id
					// the last one is selected; with no match the spinner keeps its current row.
					for(int i=0;i<positionsList.size();i++){
						Position ps= positionsList.get(i);
						if(userInfoDetail.getContactDuty().equals(ps.getPositionId())){
							postion.setSelection(i); //选中
						}
					}
				}				
				break;
			case 2:
				sharPreferences = getApplicationContext().getSharedPreferences(
						"about_info", MODE_PRIVATE);

				// A missing or empty "positions" value shows a toast, and neither the list nor the
				// profile request is started.
				String positionsString = sharPreferences.getString("positions", "");
				if(positionsString.equals("")){
					myToast("职务列表为空!");
				}else{
					// Entries have the form id_name and are separated by commas:
					// "3_Manager,5_Chef" gives ids "3" and "5" with those names, in that order,
					// which is also the spinner order.
					String[] p = positionsString.split(",");
					for (String string : p) {
						String[] pp = string.split("_");
						Position position = new Position();
						position.setPositionId(pp[0]);
						position.setPositionName(pp[1]);
						positionsList.add(position);
					}
					positionsListAdapter_spinner.notifyDataSetChanged();
					
					// The profile is requested only after the list exists, so message 0 can match
					// contactDuty against positionsList.
					String method = "userService/myProfile_Restaurant";
					new UserInfo2DetailDown(handler, method,
							new ArrayList<String>(), myApplication.getSessionID(),
							myApplication).start();
					
				}
				
				
				break;	
			case 3:
				progressDialog.dismiss();
				myToast("修改成功!");
				break;	
			case 9:
				progressDialog.dismiss();
				// For message 9, msg.obj carries the text that is shown.
				myToast(msg.obj.toString());
				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * Spinner adapter over the outer positionsList; each row is a new TextView holding the
	 * position name.
	 */
	public class PositionsListAdapter_spinner extends BaseAdapter{
		Context con =null;
		
		public PositionsListAdapter_spinner(Context context) {
			con=context;
		}
		
		@Override
		public int getCount() {
			return positionsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Gives no item or id; the activity reads positionsList by index instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The closed spinner shows the name centred at 14sp, and convertView is never reused.
			TextView mTv = new TextView(con);
			mTv.setText(positionsList.get(position).getPositionName());
			mTv.setPadding(5, 3, 20, 3);
			mTv.setTextSize(14);
			mTv.setTextColor(Color.BLACK);
			mTv.setGravity(Gravity.CENTER);
			return mTv;	
		}
		
		@Override
		public View getDropDownView(int position, View convertView,	ViewGroup parent) {
			// Drop-down rows are left-aligned at 18sp with wider left padding than the closed
			// view.
			TextView mTv = new TextView(con);
			mTv.setText(positionsList.get(position).getPositionName());
			mTv.setPadding(15, 3, 20, 3);
			mTv.setTextSize(18);
			mTv.setTextColor(Color.BLACK);
			mTv.setGravity(Gravity.LEFT);
			return mTv;	
		}
	}
}
