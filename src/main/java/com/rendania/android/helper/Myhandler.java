/*
 * Turns message codes into UI reactions for the Activity passed in, on the thread whose Looper was
 * current when it was created. The reactions are a toast for request errors, a dialog that sends
 * the user to login, refresh dialogs that restart the current screen, or an immediate jump to the
 * login screen. Codes 0 to 3, 9 and 10 fall to the default branch and do nothing. Each dialog
 * helper builds and shows an AlertDialog whose buttons either just dismiss it or start a new
 * Activity and finish the current one.
 */
package com.rendania.android.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rendania.android.activity.P02_loginAct;

public class Myhandler extends Handler {
	public static final int message_what_1 = 0;
	public static final int LIST_INFO = 1;
	public static final int message_what_2 = 2;
	public static final int message_what_3 = 3;
	/** 请求出现异常 */
	public static final int message_what_4 = 4;
	/** 数据下载异常 */
	public static final int message_what_5 = 5;
	/** 随时退出登录状态*/
	public static final int message_what_6 = 6;
	/** 连接超时*/
	public static final int message_what_7 = 7;
	/** 直接跳轉登錄界面*/
	public static final int message_what_8 = 8;
	public static final int message_what_9 = 9;
	public static final int message_what_10 = 10;
	/** 服务器异常，可刷新 */
	public static final int message_what_11 = 11;
	
	/**
	 * Used as the dialog and toast context and also as the Activity that gets finished or
	 * restarted, so it must still be alive when a message arrives.
	 */
	private Activity context;

	public Myhandler(Activity context) {
		super();
		this.context = context;
	}

	// 更新UI

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case message_what_8:
			Intent intent=new Intent();
			intent.setClass(context, P02_loginAct.class);
			// CLEAR_TOP removes the activities above an existing login screen in the task instead
			// of stacking another login screen on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			context.finish();
			break;
		case message_what_6:
			// 他处登录
			creatDialog("您的账号已经退出登录状态,请检查是否有在其他地方登录,或长时间未操作!");
			break;
		case message_what_4:
			// 请求异常
			Toast.makeText(context, "服务器出现异常,请稍后重试!", Toast.LENGTH_LONG)
					.show();
			break;
		case message_what_5:
			creatReferDialog("数据下载出现异常,请点击刷新重试!");
			break;
		case message_what_11:
			creatServerErrorDialog("服务器出现异常,请稍后重试!");
			break;
		case message_what_7:
			// 联网故障
			creatReferDialog("连接超时,请点击刷新重试!");
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登录对话框
	 * 
	 * @param content
	 */
	private void creatDialog(final String content) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(null);
		builder.setMessage(content);
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setClass(context, P02_loginAct.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
						context.finish();
					}
				});
		builder.show();
	}
	
	/**
	 * 刷新对话框
	 * 
	 * @param content
	 */
	private void creatServerErrorDialog(final String content) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(null);
		builder.setMessage(content);
		// Cancel only dismisses the dialog and leaves the screen as it is.
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("刷新",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						// Restarting uses the same Activity class and copies the current intent's
						// extras, so the new screen reloads with the same arguments.
						intent.setClass(context, context.getClass());
						intent.putExtras(context.getIntent());
						context.startActivity(intent);
						context.finish();
					}
				});
		builder.show();
	}

	/**
	 * 刷新对话框
	 * 
	 * @param content
	 */
	private void creatReferDialog(final String content) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(null);
		builder.setMessage(content);
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("刷新",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setClass(context, context.getClass());
						intent.putExtras(context.getIntent());
						context.startActivity(intent);
						context.finish();
					}
				});
		// Any exception from showing this dialog is printed and swallowed, so a failed show leaves
		// no dialog and no restart.
		try {
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
