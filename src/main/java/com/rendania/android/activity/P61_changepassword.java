/*
 * Lets the user change their password. check validates the three fields locally, then the old and
 * new passwords are sent as form parameters through UserChangePasswordDown, whose reply comes back
 * to handler. A "status" extra marks entry from the login flow: it hides the bottom bar and makes
 * the back button open P02_loginAct instead of just closing. An "isErrUser" extra only adds a
 * prompt toast when the screen opens.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendania.android.download.UserChangePasswordDown;
import com.rendania.android.helper.Myhandler;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ttl.com.cn.R;

public class P61_changepassword extends BaseActivity
{
	private EditText password_0;
	private EditText password_1;
	private EditText password_2;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button title_btn1;
	private Button confirmBt;
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p61_changepassword);
		hideBottom();
		boolean isErruser = getIntent().getBooleanExtra("isErrUser", false);
		if (isErruser) {
			myToast("请修改密码！");
		}
		password_0 = (EditText) findViewById(R.id.password_0);
		password_1 = (EditText) findViewById(R.id.password_1);
		password_2 = (EditText) findViewById(R.id.password_2);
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

		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("更改密码");

		final Intent intents = getIntent();

		title_btn1 = (Button) findViewById(R.id.title_btn1);
		title_btn1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// This is the same "status" extra checked at the end of onCreate. When it is
				// present, back leads to the login screen rather than to the previous screen.
				if (intents.hasExtra("status"))
				{
					Intent intent = new Intent();
					intent.setClass(P61_changepassword.this, P02_loginAct.class);
					startActivity(intent);
					finish();
				} else
				{
					finish();

					overridePendingTransition(0, 0);
				}

			}
		});

		confirmBt = (Button) findViewById(R.id.confirmBt);

		confirmBt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Nothing is sent and no progress dialog is shown unless every check passes. The
				// confirmation field is only compared locally and never sent.
				if (check()) {
					progressDialog.show();
					ArrayList<String> parameters = new ArrayList<String>();
					parameters.add("password=" + password_0.getText().toString());
					parameters.add("newPassword=" + password_1.getText().toString());
					new UserChangePasswordDown(handler,
					    "userService/changePassword", parameters, myApplication.getSessionID(),
					    myApplication).start();
				}
			}
		});

		if (intents.hasExtra("status")) {
			LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
			bottomLayout.setVisibility(View.GONE);

		}

	}

	/**
	 * 更改密码处理
	 */
	Myhandler handler = new Myhandler(P61_changepassword.this) {

		@Override
		public void handleMessage(Message msg)
		{
			// Dismissing before super means every reply, including codes neither case below
			// handles, closes the progress dialog opened on confirm.
			progressDialog.dismiss();
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:

        // On success, a toast asks for a fresh login and P02_loginAct is opened.
        progressDialog.dismiss();
        myToast("密码更改成功,请重新登录!");
        Intent its = new Intent(P61_changepassword.this, P02_loginAct.class);
        startActivityFinish(its);

				break;
			case 2:
				// msg.obj is shown as text; appending "" turns any object, even null, into a
				// string.
				myToast(msg.obj+"");
				break;
			}
		}

	};

	/**
	 * 描述： 密码只能由字母、数字和下划线组成
	 */
	private boolean check()
	{
		// The result starts false and only the last branch sets it true. The first failed rule
		// therefore decides which toast is shown and which field gets focus.
		boolean result = false;

		// Without Unicode flags, \w matches only ASCII letters, digits and underscore, so "abc_12"
		// passes while "abc-12" or an empty string fails. The old password is never checked
		// against this pattern.
		String patternStr = "^\\w+$";
		Pattern pattern = Pattern.compile(patternStr);
		if (password_0.getText().toString().equals(""))
		{
			myToast("原密码不能为空！");
			password_0.requestFocus();
		} else if (password_1.getText().toString().equals(""))
		{
			myToast("新密码不能为空！");
			password_1.requestFocus();
		} else
		{
			String str = password_1.getText().toString();
			Matcher matcher = pattern.matcher(str);
			if (!matcher.matches())
			{
				myToast("密码格式不对！");
				password_1.requestFocus();
			} else
			{
				if (!str.equals(password_2.getText().toString()))
				{
					myToast("两次密码输入错误！");
					password_2.requestFocus();
				} else
				{
					result = true;
				}
			}
		}
		return result;
	}

}
