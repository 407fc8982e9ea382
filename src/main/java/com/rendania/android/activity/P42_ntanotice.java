/*
 * Shows one bulletin in detail. onCreate reads the id and name that the list screen stored in
 * MyApplication, uses the name as the title and starts a BulletinDetailDown request for the id.
 * The reply goes to handler, which fills the title and time from the first returned item and loads
 * its HTML content into the WebView.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.BulletinDetailDown;
import com.rendania.android.entity.BulletinDetail;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * NTA公告详情
 * 
 * @Package com.rendania.android.activity
 * @FileName: P42_ntanotice.java
 */
public class P42_ntanotice extends BaseActivity {

	private TextView tv_42_1;
	private TextView tv_42_2;
	private TextView tv_42_3;
	private WebView webView;
	private MyApplication myApplication;
	private ListView showLv;

	private List<BulletinDetail> detailList;

	private BulletinDetailDown gp;

	private Button title_btn1;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;

	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p42_ntanotice);

		hideBottom();

		title_btn1 = (Button) findViewById(R.id.title_btn1);

		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

		tv_42_1 = (TextView) findViewById(R.id.tv_42_1);
		tv_42_2 = (TextView) findViewById(R.id.tv_42_2);

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.tv_42_3);
		WebSettings webSettings = webView.getSettings();
		// JavaScript and built-in zoom controls are enabled for the bulletin HTML; CLOSE sets the
		// starting zoom level.
		webSettings.setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

		tv = (TextView) findViewById(R.id.title_tv);

		myApplication = (MyApplication) getApplication();
		// Uses the value stored under "name" before this screen opened, such as "公告" from the list
		// screen.
		tv.setText(myApplication.getCategoryHashValue("name"));

		String methodName = "bulletinService/bulletinDetail";
		List<String> params = new ArrayList<String>();
		// The id is read once, here, and sent as bulletinId; the screen shows the id that was
		// stored most recently.
		params.add("bulletinId=" + myApplication.getCategoryHashValue("id"));
		// The handler dismisses the dialog on every reply.
		progressDialog.show();
		gp = new BulletinDetailDown(handler, methodName, params);
		gp.start();

		title_btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes only this screen and returns to whatever lies beneath it.
				finish();
				overridePendingTransition(0, 0);
			}
		});

	}

	private Handler handler = new Myhandler(this) {
		public void handleMessage(Message msg) {
			// The Myhandler base acts on the message first; the what value is checked afterwards.
			super.handleMessage(msg);
			if (msg.what == Myhandler.LIST_INFO) {
				detailList = (List<BulletinDetail>) msg.obj;
				// Only the first item of the reply is shown, so the reply must hold at least one.
				String createTime = detailList.get(0).getCreateTime();
				String title = detailList.get(0).getTitle();

				String content = detailList.get(0).getContent();

				tv_42_2.setText(createTime);
				tv_42_1.setText(title);
				progressDialog.dismiss();
				// With a null base URL and text/html in utf-8, the content string is rendered as
				// it is.
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8",
						null);

			} else {
				progressDialog.dismiss();
			}
		}
	};

}
