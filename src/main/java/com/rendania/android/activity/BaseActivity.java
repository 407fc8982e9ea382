/*
 * Serves as the base screen that other activities extend. onCreate requests a window with no
 * title, tunes the VM heap, installs bottom_layout, caches the application, the intent and its
 * extras, builds a progress dialog and registers the activity with MyApplication. Bottom-button
 * clicks and dialog choices go through startActivityFinish, which swaps in an empty shared image
 * cache before each launch. getluckBulletin starts a download thread that reports back to a
 * Myhandler; myReferhandler stores the first bulletin and a timestamp in the application.
 * checkUserStatus decides from status and user type whether to interrupt the user with a
 * change-password prompt.
 */
package com.rendania.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.rendania.android.download.LuckBulletinDown;
import com.rendania.android.entity.LuckBulletin;
import com.rendania.android.entity.UserLoginInfo;
import com.rendania.android.entity.YoumengClick;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.ImageManager;
import com.rendania.android.imgCache.MyApplication;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

public class BaseActivity extends Activity implements View.OnClickListener
{
	/**
	 * These ids are handled by onCreateDialog through showDialog; only REGISTER_DIALOG and
	 * OFF_LINE_DIALOG have a case there.
	 */
	public static final int REGISTER_DIALOG = 1; // 注册按钮弹框
	public static final int LOADING_DIALOG = 2; // 正在加载DIALOG
	public static final int OFF_LINE_DIALOG = 3; // 当前处于离线模式

	private static final float TARGET_HEAP_UTILIZATION = 0.75f; // 堆利用率目标为75%
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes, passed as the VM's minimum heap size.
	 */
	private static final int CWJ_HEAP_SIZE = 10 * 1024 * 1024;// 初始内存
	private Button bottom_btn1;// 底部按钮1
	private Button bottom_btn2;// 底部按钮2
	private Button bottom_btn3;// 底部按钮3
	private Button bottom_btn4;// 底部按钮4
	private Button bottom_btn5;// 底部按钮5
	/**
	 * While false, Back behaves normally; when true, Back asks for confirmation and then ends the
	 * whole application.
	 */
	public boolean isReturn = false; // 判断是否可以弹出退出框
	public static boolean IS_ON_LINE = false;// 是否为离线模式
	/**
	 * Static, so every activity sees it: the offline dialog sets it to true on "否" and to false on
	 * "是".
	 */
	public static boolean IS_FINISH = false;

	public ProgressDialog progressDialog;
	public MyApplication myApplication;
	Intent intent;
	Bundle b;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content view is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题

		super.onCreate(savedInstanceState);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		setContentView(R.layout.bottom_layout);

		// The cast only succeeds if the manifest's application class is MyApplication.
		myApplication = (MyApplication) getApplication(); // 获取自定义Application
		intent = getIntent();

		// Falling back to an empty Intent and an empty Bundle lets subclasses read b without null
		// checks.
		if (intent == null)
			intent = new Intent();

		b = intent.getExtras();

		if (b == null)
			b = new Bundle();

		// The lookups run against bottom_layout, so if a subclass calls setContentView later,
		// these fields still point at the buttons of this first layout.
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请等待......");

		// The exit dialog in onBackPressed walks this list to finish every registered activity.
		myApplication.addActivity(this);// 把这个Activity加入到List集合中

		getImei();
	}

	public void onClick(View v)
	{
		// Each case opens its screen through startActivityFinish and passes (0, 0) to suppress the
		// transition animation; the bottom_btn2 case also finishes the current activity.
		switch (v.getId())
		{
		case R.id.bottom_btn1:
			startActivityFinish(new Intent(BaseActivity.this, P03_mainAct.class));
			this.overridePendingTransition(0, 0);
			break;
		case R.id.bottom_btn2:
			startActivityFinish(new Intent(BaseActivity.this, CaptureActivity.class));
			finish();
			this.overridePendingTransition(0, 0);
			break;
		case R.id.bottom_btn3:
			MobclickAgent.onEvent(this, YoumengClick.ecshop_id);
			startActivityFinish(new Intent(BaseActivity.this, P09_ecshop.class));
			this.overridePendingTransition(0, 0);
			break;
		case R.id.bottom_btn4:
			MobclickAgent.onEvent(this, YoumengClick.activity_id);
			startActivityFinish(new Intent(BaseActivity.this, P19_activity_1.class));
			this.overridePendingTransition(0, 0);
			break;

		case R.id.bottom_btn5:
			startActivityFinish(new Intent(BaseActivity.this, P64_usehelp.class));
			this.overridePendingTransition(0, 0);
			break;

		default:
			break;
		}
	}

	/**
	 * 这个方法主要是供底部按钮使用 此方法先清空所有的缓存图片
	 * 然后再启动一下activity
	 * 
	 * @param intent
	 */
	public void startActivityFinish(Intent intent)
	{
		// Replacing the map drops every cached bitmap from the previous screen;
		// MyApplication.lazyImageLoader and its imgManger must already be set, or this throws.
		MyApplication.lazyImageLoader.imgManger.imgCache = null;
		MyApplication.lazyImageLoader.imgManger.imgCache = new HashMap<>();
		ImageManager.defaultImage = MyApplication.defaultImage;
		super.startActivity(intent);
	}

	@Override
	protected void onResume()
	{
		// Resets all five bottom buttons to their default backgrounds on every resume; subclasses
		// call this first and then restyle their own button.
		super.onResume();
		bottom_btn1.setBackgroundResource(R.drawable.bottom_10);
		bottom_btn2.setBackgroundResource(R.drawable.bottom_20);
		bottom_btn3.setBackgroundResource(R.drawable.bottom_30);
		bottom_btn4.setBackgroundResource(R.drawable.bottom_40);
		bottom_btn5.setBackgroundResource(R.drawable.bottom_50);
	}

	public void myToast(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 触发事件让程序弹框
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Any id without a case returns null.
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id)
		{
		case REGISTER_DIALOG:
			builder.setTitle("提示：");
			builder.setMessage("非正式会员无法访问接下来的页面！\n\n" + "			是否注册为正式会员？");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					startActivityFinish(new Intent(BaseActivity.this, P46_regist.class));
					dialog.dismiss();
				}
			});

			builder.setNegativeButton("否", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});
			dialog = builder.create();
			break;
		case OFF_LINE_DIALOG:
			builder.setTitle("提示");
			builder.setMessage("应用检查到您的现在无法经行网络访问，是否跳转网络设置界面，进行网络设置？");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Opens the system wireless settings screen; it also passes through
					// startActivityFinish, so the image cache is cleared here as well.
					startActivityFinish(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
					dialog.dismiss();
					IS_FINISH = false;
				}
			});
			builder.setNegativeButton("否", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent = new Intent(BaseActivity.this, P03_mainAct.class);
					// With CLEAR_TOP, if P03_mainAct is already in the task, the activities above
					// it are removed and it is brought forward.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityFinish(intent);
					dialog.dismiss();
					IS_FINISH = true;
				}
			});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	public void onBackPressed()
	{
		if (!isReturn)
		{
			super.onBackPressed();
		} else
		{
			new AlertDialog.Builder(this)
					.setTitle("注意")
					.setMessage("确定要退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Finishes every activity registered in onCreate before killing the
							// current process.
							for (Activity a : myApplication.getActivities())
							{
								a.finish();
							}
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
						}
					}).show();
		}
	}

	// 定义一个在子线程中操作UI的Handler
	Myhandler myReferhandler = new Myhandler(this)
	{
		// Expects what == LIST_INFO with obj holding an ArrayList<LuckBulletin>; the cast is
		// unchecked, and an empty list leaves the stored bulletin and time as they were.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == Myhandler.LIST_INFO)
			{
				ArrayList<LuckBulletin> luckBulletins = (ArrayList<LuckBulletin>) msg.obj;
				if (luckBulletins.size() > 0)
				{
					myApplication.setLuckBulletinTime(System.currentTimeMillis());
					myApplication.setLuckBulletin(luckBulletins.get(0));
				}
			}
		}
	};

	/**
	 * 调用服务器端互动情报，取得拜拜情报
	 * 
	 * @param myhandler
	 */
	public void getluckBulletin(Myhandler myhandler)
	{
		// Requests page 1 with a page size of 1; the download thread posts its result to the
		// handler passed in.
		String methodName = "bulletinService/luckBulletin";
		List<String> params = new ArrayList<String>();
		params.add("pageNo=1");
		params.add("pageSize=1");
		new LuckBulletinDown(myhandler, methodName, params).start();
	}

	/**
	 * 获取当前终端的设备ID（IMEI）
	 * 
	 * @return
	 */
	public String getImei()
	{
		// getDeviceId is a TelephonyManager call that needs the READ_PHONE_STATE permission.
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 检查当前用户的状态
	 * 
	 * @param userLoginInfo
	 * @return flag=true 表示什么都不跳出 false表示必要的操作
	 */
	public boolean checkUserStatus(UserLoginInfo userLoginInfo)
	{
		// Example: status "4" with type "1" or "2" prompts, status "6" prompts only for type "1",
		// and status "6" with type "2" returns true. A null status or type throws.
		boolean flag = false;
		if (((userLoginInfo.getStatus().equals("4")) || userLoginInfo.getStatus().equals("6")) && userLoginInfo.getUserType().equals("1"))
		{
			showChangePasswordDialog();
		}
		else if (userLoginInfo.getStatus().equals("4") && userLoginInfo.getUserType().equals("2"))
		{
			showChangePasswordDialog();
		} else
		{
			flag = true;
		}
		return flag;
	}

	/**
	 * 隐藏Botton
	 */
	public void hideBottom()
	{
		// Only userType "2" hides bottom_2; the null check covers layouts that lack that view.
		if (this.myApplication.getUserType().equals("2"))
		{
			View view = this.findViewById(R.id.bottom_2);
			if (view != null)
			{
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 引导更改密码的弹出框
	 */
	public void showChangePasswordDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage("请修改密码");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The change-password screen gets status 1 and isErrUser true; this is started
				// directly, so the image cache is not cleared.
				Intent intent = new Intent();
				intent.setClass(BaseActivity.this, P61_changepassword.class);
				intent.putExtra("status", 1);
				intent.putExtra("isErrUser", true);
				BaseActivity.this.startActivity(intent);
			}
		});
		builder.create().show();
	}

}
