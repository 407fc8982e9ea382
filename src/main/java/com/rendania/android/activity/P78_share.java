/*
 * Lets the user edit and publish a Sina Weibo post about the item being shared. On open, the text
 * box is filled from the share name, id, type and method held in myApplication. On publish, the
 * consumer settings are loaded, a WeiboShare client is built from them and the text is posted. A
 * toast reports the outcome and the screen closes.
 */
package com.rendania.android.activity;

import android.os.Bundle;
import android.tools.LoadSettings;
import android.tools.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rendania.android.helper.ConstantUtil;
import com.weibo.sdk.WeiboShare;

import ttl.com.cn.R;

/**
 * 分享到新浪微博：由 MyApplication 的 share_* 生成分享内容，发布后提示结果并关闭。
 */
public class P78_share extends BaseActivity {

	private EditText sina_text;
	private Button fabu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p78_sharesina);
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText("分享到新浪微博");
		findViewById(R.id.title_btn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});

		sina_text = (EditText) findViewById(R.id.sina_text);
		// The text is prefilled only once, so the user can edit it freely before publishing.
		sina_text.setText(getShareText());

		fabu = (Button) findViewById(R.id.fabu);
		fabu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Settings are loaded again on every click rather than kept in a field, so each
				// publish builds a fresh client from the current configuration.
				Settings settings = new LoadSettings(P78_share.this).getSettings();
				WeiboShare weibo = new WeiboShare(settings.getConsumer_key(),
						settings.getConsumer_secret(), settings.getConsumer_url());
				// Any non-null return from update counts as success. Because the call is made
				// inside the click handler, it runs on the UI thread.
				if (weibo.update(sina_text.getText().toString()) != null) {
					myToast("分享成功");
				} else {
					myToast("分享失败");
				}
				// The screen closes whether or not the post succeeded, and unlike the title button
				// it keeps the default transition.
				finish();
			}
		});
	}

	private String getShareText() {
		String name = myApplication.getShare_name();
		String id = myApplication.getShare_id();
		if (myApplication.getShare_type() == ConstantUtil.type_gift) {
			return "我在积分商城发现了好礼品【" + name + "】（编号" + id + "），快来兑换吧！";
		}
		// For example, method "miaoShaActivity", name "X" and id "12" give
		// "我正在积分商城参加秒杀活动【X】（编号12），快来一起参加吧！".
		return "我正在积分商城参加" + getActivityName(myApplication.getShare_method())
				+ "【" + name + "】（编号" + id + "），快来一起参加吧！";
	}

	// share_method 对应的活动名称
	private String getActivityName(String method) {
		// The literal comes first in each equals call, so a null method matches nothing and falls
		// through to the generic "活动".
		if ("preferentialActivity".equals(method)) {
			return "特惠活动";
		} else if ("miaoShaActivity".equals(method)) {
			return "秒杀活动";
		} else if ("togetherBuyActivity".equals(method)) {
			return "团购活动";
		} else if ("auctionActivity".equals(method)) {
			return "加价拍活动";
		} else if ("subtractPriceAuctionActivity".equals(method)) {
			return "减价拍活动";
		} else if ("onlineLotteryActivity".equals(method)) {
			return "抽奖活动";
		}
		return "活动";
	}
}
