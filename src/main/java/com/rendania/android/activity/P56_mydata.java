/*
 * Shows and edits the user's profile. onCreate starts UserInfoDetailDown to load the profile, and
 * the handler fills the form from the what 0 reply. The save button checks that the real name,
 * phone and address are filled in, then sends them with UpdateUserInfoDown to a URL chosen by user
 * type. A what 3 reply starts this screen again through startActivityFinish, so the profile is
 * reloaded.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rendania.android.download.UpdateUserInfoDown;
import com.rendania.android.download.UserInfoDetailDown;
import com.rendania.android.entity.UserInfoDetail;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P56_mydata extends BaseActivity{
	private TextView userName_title;
	private TextView member_title;
	private TextView telephone_title;
	private TextView address_title;
	
	private TextView regist_time,point;
	
	private RadioButton login_rb_01,login_rb_02;
	
	private EditText userName;
	private EditText memberName;
	private EditText telephone;
	private EditText address;
	
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	private Button title_btn1,btn_56_1;
	private TextView tv;
	
	
	private SharedPreferences sharPreferences;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p56_mydata);
		hideBottom();
		userName_title=(TextView) findViewById(R.id.userName_title);
		member_title=(TextView) findViewById(R.id.member_title);
		telephone_title=(TextView) findViewById(R.id.telephone_title);
		address_title=(TextView) findViewById(R.id.address_title);
		
		
		regist_time=(TextView) findViewById(R.id.regist_time);
		point=(TextView) findViewById(R.id.point);
		
		login_rb_01=(RadioButton) findViewById(R.id.login_rb_01);
		login_rb_02=(RadioButton) findViewById(R.id.login_rb_02);
		
		userName=(EditText)findViewById(R.id.userName);
		memberName=(EditText)findViewById(R.id.memberName);
		telephone=(EditText)findViewById(R.id.telephone);
		address=(EditText)findViewById(R.id.address);
		
		progressDialog.show();
		String url="userService/myProfile_Chef";
		// The profile request sends an empty parameter list, only the session ID from
		// myApplication.
		new UserInfoDetailDown(handler,url,new ArrayList<String>(),this.myApplication.getSessionID(),this.myApplication).start();
		
		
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
		
		title_btn1=(Button)findViewById(R.id.title_btn1);
		btn_56_1=(Button)findViewById(R.id.btn_56_1);
		
		tv=(TextView) findViewById(R.id.title_tv);
		tv.setText("我的资料");
		
		// One listener serves both the back button and the save button and tells them apart by
		// view id.
		title_btn1.setOnClickListener(onClickListener);
		btn_56_1.setOnClickListener(onClickListener);
		
		
	}
	OnClickListener onClickListener=new OnClickListener() {
		
		public void onClick(View v) {
			Intent it=new Intent();
			switch (v.getId()) {
				case R.id.title_btn1:
					finish();
					
					overridePendingTransition(0, 0);
					break;
					
				case R.id.btn_56_1:
					String url="userService/updateMyProfile_Chef";
					// The chef update path is the default. A user type of exactly "1" switches to
					// the restaurant path.
					if(myApplication.getUserType().equals("1"))
					{
						url="userService/updateMyProfile_Restaurant";
					}
					// Checks run in the order name, phone, address. The first empty field gets a
					// toast and focus, and break ends the click without sending anything. Only an
					// empty string fails, so text of spaces passes.
					if(memberName.getText().toString().equals(""))
					{
						myToast("真实姓名不能为空!");
						memberName.requestFocus();
						break;
					}
					if(telephone.getText().toString().equals(""))
					{
						myToast("手机不能为空!");
						telephone.requestFocus();
						break;
					}	
					if(address.getText().toString().equals(""))
					{
						myToast("地址不能为空!");
						address.requestFocus();
						break;
					}
					ArrayList<String> parameters=new ArrayList<String>();
					// Each Editable becomes text through string concatenation. The user name field
					// is filled on load but never sent.
					parameters.add("memberName="+memberName.getText());
					parameters.add("address="+address.getText());
					parameters.add("mobile="+telephone.getText());
					progressDialog.show();
					new UpdateUserInfoDown(handler,url,parameters,myApplication.getSessionID(),myApplication).start();
					break;
											
				default:
					break;
			}
			
		}
	};
	
	Myhandler handler=new Myhandler(this){
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					UserInfoDetail userInfoDetail=(UserInfoDetail) msg.obj;
					// The form is filled only when the registration time is non-empty, so a reply
					// without one leaves every field blank.
					if(userInfoDetail.getRegTime().length()>0){
						userName.setText(userInfoDetail.getUserName());
						// memberName shows the restaurant name and is sent back as the memberName
						// parameter on save.
						memberName.setText(userInfoDetail.getRestaurantName());
						telephone.setText(userInfoDetail.getContactMobile());
						address.setText(userInfoDetail.getAddress());
						// Only the first ten characters of the registration time are shown, so
						// that string needs at least ten.
						regist_time.setText(userInfoDetail.getRegTime().substring(0, 10));
						point.setText(userInfoDetail.getScore());
					}
					
					
					break;
	
				case 3:
					progressDialog.dismiss();
					Intent it=new Intent();
					it.setClass(P56_mydata.this,P56_mydata.class);
					// The intent targets this same class, so a fresh instance loads the updated
					// profile from the server.
					startActivityFinish(it);
				
				default:
					break;
			}
		}

	};

}
