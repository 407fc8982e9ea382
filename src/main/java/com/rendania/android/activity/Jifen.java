/*
 * Displays the 积分产品 screen: a title bar whose button closes the screen, one image decoded from the
 * raw resource r11, and five bottom buttons. Clicks on the bottom buttons go to
 * BaseActivity.onClick for navigation. onResume restyles the fifth button of this layout after the
 * base class has reset its own buttons.
 */
package com.rendania.android.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dalvik.system.VMRuntime;

import ttl.com.cn.R;

public class Jifen extends BaseActivity {
	

	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes, the same minimum heap that BaseActivity already sets.
	 */
	private static final int CWJ_HEAP_SIZE = 10*1024*1024;				

	private ImageView im;
	private TextView tv_76;
	private Button title_btn1;
	private TextView tv;
	/**
	 * These private fields are separate from BaseActivity's private buttons of the same name, and
	 * they hold the buttons of the jifen layout.
	 */
	private Button bottom_btn1;																			//バトン1
	private Button bottom_btn2;																			//バトン2
	private Button bottom_btn3;																			//バトン3
	private Button bottom_btn4;																			//バトン4
	private Button bottom_btn5;  		
	

	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// This replaces the base bottom_layout, so hideBottom has to run afterwards to find
		// bottom_2 in this layout.
		setContentView(R.layout.jifen); 
		hideBottom();
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);					
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);					
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);					
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);	
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		
		
		im = (ImageView) findViewById(R.id.jifen_im);
		// The whole raw resource is decoded at full size, with no sampling options.
		im.setImageBitmap(BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.r11)));
		
		// Passing this routes each click to BaseActivity.onClick, which matches the button ids.
		bottom_btn1.setOnClickListener(this);					
		bottom_btn2.setOnClickListener(this);					
		bottom_btn3.setOnClickListener(this);			
		bottom_btn4.setOnClickListener(this);	
		bottom_btn5.setOnClickListener(this);	
		
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("积分产品");
		title_btn1.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				// Closes the screen with no exit animation.
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume changed only the base class's buttons from bottom_layout; this sets
		// bottom_51 on the fifth button of the jifen layout.
		bottom_btn5.setBackgroundResource(R.drawable.bottom_51);
	}
}
