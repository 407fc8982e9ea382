/*
 * Password-recovery screen: the user enters a user name and phone number, picks a user type, and
 * submits them to the server on a background thread. onClick routes the submit, clear and back
 * buttons by view id. Submit runs check() first, shows the progress dialog and starts
 * FindPassWordDown. Its reply comes back through the handler, which closes the dialog and shows
 * the server's message or error as a toast. createdialog builds a separate notice whose button
 * leads to the login screen.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rendania.android.download.FindPassWordDown;
import com.rendania.android.entity.FindPassWord;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;

import ttl.com.cn.R;

public class P50_findpassword extends BaseActivity implements View.OnClickListener{

	private EditText user_name_1;
	private EditText telephone;
	private RadioButton login_rb_01;
    private TextView tv;
	
	private Button btn_50_1;
	private Button btn_50_2;
	private Button title_btn1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p50_findpassword);
		hideBottom();
		user_name_1 = (EditText) findViewById(R.id.user_name_1);
		telephone = (EditText) findViewById(R.id.telephone);
		login_rb_01 = (RadioButton) findViewById(R.id.login_rb_01);
		btn_50_1=(Button) findViewById(R.id.btn_50_1);
		btn_50_2=(Button) findViewById(R.id.btn_50_2);
		title_btn1=(Button) findViewById(R.id.title_btn1);
		
		// The activity is the listener for all three buttons, so onClick must tell them apart by
		// view id.
		btn_50_1.setOnClickListener(this);
		btn_50_2.setOnClickListener(this);
		title_btn1.setOnClickListener(this);
		
		tv=(TextView) findViewById(R.id.title_tv);
		tv.setText("找回密码");
	}
	
	
	@Override
	public void onClick(View v) {
		Intent it=new Intent();
		switch (v.getId()) {
		case R.id.btn_50_1:
			// check() has already shown a toast and focused the empty field, so break only needs
			// to skip the request.
			if (!check()) {
				break;
			}
			progressDialog.show();
			ArrayList<String> userInfo = new ArrayList<String>();
			// Parameters are built as "key=value" strings holding the raw field text.
			userInfo.add("userName=" + user_name_1.getText().toString());
			userInfo.add("mobile=" + telephone.getText().toString());
			// A checked radio button sends user type 1, any other state sends 2.
			if (login_rb_01.isChecked()) {
				userInfo.add("userType" + "=" + "1");
			}else{
				userInfo.add("userType" + "=" + "2");
			}
			System.out.println("提交参数:"+userInfo);
			// The request runs on its own thread, so onClick returns at once and the result
			// arrives later in the handler.
			new FindPassWordDown(handler, "userService/getPassBack", userInfo).start();
			
			break;
		case R.id.btn_50_2:
			// Only the two text fields are cleared; the user-type choice is kept.
			user_name_1.setText("");
			telephone.setText("");
			break;
		case R.id.title_btn1:
			finish();
			break;

		default:
			break;
		}
		
	}

	/**
	 * Only the first empty field is reported, user name before phone. The text is compared with ""
	 * exactly, so a field holding only spaces passes.
	 */
	private boolean check() {
		boolean result = false;
		if (user_name_1.getText().toString().equals("")) {
			myToast("用户名不能为空！");
			user_name_1.requestFocus();
		} else if (telephone.getText().toString().equals("")) {
			myToast("手机号不能为空！");
			telephone.requestFocus();
		} else {
			result = true;
		}
		return result;
	}

	Myhandler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The progress dialog is dismissed here and on a failed request (what 5).
			case 0:
				progressDialog.dismiss();
				FindPassWord findPassWord = (FindPassWord) msg.obj;
				System.out.println("返回数据:"+findPassWord);
				// Any result code other than "OK" shows getErrorMessage() instead of getMessage().
				if (findPassWord.getResultCode().equals("OK")) {
					myToast(findPassWord.getMessage());
				} else {
					myToast(findPassWord.getErrorMessage());
				}
				break;
			case 5:
				progressDialog.dismiss();
				// After closing the dialog, a what-5 message is passed on to Myhandler's own
				// handling.
				super.handleMessage(msg);
				break;
			}
		}
	};
	
	/**
	 * The only button opens P02_loginAct through startActivityFinish.
	 */
	protected void createdialog() {
		    AlertDialog.Builder builder=new AlertDialog.Builder(P50_findpassword.this);
		    builder.setIcon(null);
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent it=new Intent(P50_findpassword.this,P02_loginAct.class);
					startActivityFinish(it);
				}
			});
		
		    builder.setMessage("您的密码已通过短信发送至您注册的手机，请注意查收");
		    builder.create().show();
	}
}
