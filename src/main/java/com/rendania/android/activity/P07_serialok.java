/*
 * Shows the result of a card activation that an earlier screen stored on the application object.
 * It adds one row per submitted card number, marked as succeeded unless the server's failed list
 * contains that number, and shows the total points gained with the number in red. The category
 * buttons open other pages and close this one, while the scan button and the back key just close
 * it.
 */
package com.rendania.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendania.android.entity.ActivateScoreMessage;

import ttl.com.cn.R;

/**
 * 卡激活结果页面
 *
 */
public class P07_serialok extends BaseActivity{
	/**
	 * 布局填充器
	 */
	private LayoutInflater layoutInflater;
	
	private LinearLayout result;
	
	/**
	 * 布局
	 */
	private LinearLayout layout;
	
	private TextView allPoint;//总计激活了几分
	
	//导航菜单按钮
	private Button bottom_btn1,//首页
				   bottom_btn2,//活动
				   bottom_btn3,//商城
				   bottom_btn4,//推荐
				   bottom_btn5,//我
				   //底部按钮菜单的各个栏目部分按钮
					main,//现金
				    gift,//实物
					activity;//促销
	//扫一扫按钮
	private Button scan_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p07_serialok);
		this.hideBottom();
		//导航菜单按钮
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		
		//底部按钮菜单的各个栏目部分按钮
		main = (Button) findViewById(R.id.main);
		activity = (Button) findViewById(R.id.activity);
		gift = (Button) findViewById(R.id.gift);
		//给底部按钮菜单的各个栏目部分按钮添加事件
		main.setOnClickListener(onClickListener);
		activity.setOnClickListener(onClickListener);
		gift.setOnClickListener(onClickListener);
		
		//给导航菜单按钮添加事件
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		allPoint = (TextView) findViewById(R.id.allPoint);
		//承载部分激活运算过程的栏目布局
		result = (LinearLayout) findViewById(R.id.result);
		//获取服务器返回的处理结果
		ActivateScoreMessage activateScoreMessage = myApplication.getActivateScoreMessage();
		layoutInflater = getLayoutInflater();
		for(String number : activateScoreMessage.getNumber()){
			// Each row is inflated without a parent and then added to result; a number listed
			// twice gets two rows with the same status, since indexOf only checks whether it
			// appears.
			layout = (LinearLayout) layoutInflater.inflate(R.layout.p07_serialok_item,null);
			((TextView) layout.findViewById(R.id.number)).setText(number);
			//默认设置为激活成功
			String message="激活成功";
			//如果失败列表包含了此卡则设置为激活失败 
			if((activateScoreMessage.getFailedList().indexOf(number))!=-1){
				message="激活失败";
			}
			((TextView) layout.findViewById(R.id.message)).setText(message);
			result.addView(layout);
		}
		//扫一扫按钮
		scan_btn = (Button) findViewById(R.id.scan_btn);
		scan_btn.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View paramView) {
				finish();
			}
			
		});
		
		// For an income score of 30 the text is "30分", length 3, so the span covers indices 0 to 2
		// and colors only "30", leaving the trailing unit character in the default color.
		String score = activateScoreMessage.getIncomeScore()+"分";
		SpannableStringBuilder sp = new SpannableStringBuilder(score);
		sp.setSpan(new ForegroundColorSpan(Color.RED), 0, score.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		allPoint.setText("您成功激活了");
		allPoint.append(sp);
	}
	
	/**
	 * Set as a field initializer, so it already exists when onCreate gives it to the three
	 * category buttons; each branch opens its page and then closes this one.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			switch(v.getId()){
			case R.id.main:
				it.setClass(P07_serialok.this,P59_accounthistory.class);
				break;
			case R.id.activity:
				it.setClass(P07_serialok.this,P19_activity_1.class);
				break;
			case R.id.gift:
				it.setClass(P07_serialok.this,P09_ecshop.class);
				break;
			}
			startActivity(it);
			finish();
		}
	};
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Applies the bottom_21 drawable to the second navigation button each time the page
		// returns to the foreground.
		bottom_btn2.setBackgroundResource(R.drawable.bottom_21);

	}
	/**
	 * 拦截返回按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK==keyCode)
		{
	         finish();
		}
		
		// Back closes the page first, and every key, back included, still goes on to the base
		// handling.
		return super.onKeyDown(keyCode, event);
	}
		
}
