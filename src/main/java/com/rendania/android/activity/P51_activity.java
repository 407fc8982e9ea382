/*
 * Lucky-draw wheel screen. onCreate takes the activity id from the application and starts two
 * downloads: the issue number, answered with what 1, and the prize list, answered with what 0.
 * Each prize image is placed into BigView at the slot matching its prize number. start() posts a
 * spin request answered with what 2. That status is either a refusal from statusMap or a prize
 * number that spins TransferView to the matching slot. When the wheel stops, its listener shows
 * the prize name from prizeMap. result, prizeMap and the start button's clickable state are shared
 * between these callbacks.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendania.android.download.DialDown;
import com.rendania.android.download.TransferDown;
import com.rendania.android.download.TurntableDown;
import com.rendania.android.entity.Dial;
import com.rendania.android.entity.Prize;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.Url;
import com.rendania.android.imgCache.ImageLoaderCallback;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ttl.com.cn.BigView;
import ttl.com.cn.R;
import ttl.com.cn.TransferView;

public class P51_activity extends BaseActivity implements View.OnClickListener {

	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button title_btn1;
	/** 活动期号 */
	private TextView tv;
	/** 金龙大转盘上面的名称 */
	private LinearLayout dazhuanpan_tv;
	/** 开始按钮 */
	private ImageButton start;
	/** 活动期号列表 */
	private List<Dial> ActivityList = new ArrayList<Dial>();
	/** 奖品信息列表 */
	HashMap<Integer, Prize> prizeMap = new HashMap<Integer, Prize>();
	/** 活动ID,默认值为"0",不是"0"时才可以点击开始按钮 */
	String activityId = "0";
	/** 抽奖结果 */
	private int result = -1;
	/**
	 * Wheel that spins; its finish listener re-enables start and shows the prize.
	 */
	TransferView transferView;
	/** 抽奖视图 */
	BigView bigView;
	/** 抽奖状态 */
	private HashMap<Integer, String> statusMap = new HashMap<Integer, String>() {
		{
			// Keys are status codes that can come back from the spin request. Any key listed here
			// is shown as a toast and is never read as a prize number.
			put(49, "未登录");
			put(54, "积分不足 ");
			put(55, "不允许厨师用户抽奖 ");
			put(56, "饭店等级不够 ");
			put(57, "已经达到抽奖上限");
			put(62, "不允许饭店用户抽奖 ");
			put(66, " 活动未开始 ");
			put(67, " 活动已结束 ");
			put(70, " 未绑定饭店,不能参加活动 ");
			put(71, " 同步异常 ");
			put(72, "未知错误 ");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p51_activity);
		hideBottom();
		// Without a stored activityId the value stays "0", and start() then does nothing.
		activityId = myApplication.getCategoryHashValue("activityId") == null ? activityId
				: myApplication.getCategoryHashValue("activityId");
		bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);
		title_btn1 = (Button) findViewById(R.id.title_btn1);
		dazhuanpan_tv = (LinearLayout) findViewById(R.id.dazhuanpan_tv);
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		// An alpha of 20 out of 255 leaves the banner background nearly transparent.
		dazhuanpan_tv.getBackground().setAlpha(20);
		start = (ImageButton) findViewById(R.id.start);

		/** 获得活动期号 */

		ArrayList<String> parameters = new ArrayList<String>();
		// The issue-number request goes out before the progress dialog is shown, and its what-1
		// reply does not dismiss it.
		parameters.add("activityId" + "=" + activityId);
		new DialDown(handler, "activityService/getRotateIssueNum", parameters)
				.start();

		transferView = (TransferView) findViewById(R.id.zhuan);
		transferView.setImageID(R.drawable.zheng);
		transferView.setStepDelay(1);
		transferView.setTransferLister(new TransferView.TransferLister() {

			@Override
			public void FinishLister(boolean isfinish) {
				start.setClickable(true);
				// start() resets result to -1, and only a what-2 prize number sets it. For status
				// 3, the dialog shows prizeMap.get(3).getName().
				if (result != -1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							P51_activity.this);
					builder.setMessage(prizeMap.get(result).getName());
					builder.setIcon(null);
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}
		});

		title_btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				P51_activity.this.overridePendingTransition(0, 0);
			}
		});
		tv = (TextView) findViewById(R.id.title_tv);
		bigView = (BigView) findViewById(R.id.bigView);
		// This dialog covers the prize download and is dismissed in the what-0 branch.
		progressDialog.show();
		new TurntableDown(handler, Url.choujiang).start();
	}

	/**
	 * 开始抽奖,由布局xml中的点击事件调用
	 * 
	 * @param view
	 */
	public void start(View view) {
		// The start button is re-enabled when the wheel reports it has finished, or when the
		// server's answer does not spin it.
		if (!activityId.equals("0")) {
			progressDialog.setMessage("正在初始化转盘......");
			progressDialog.show();
			// 立即设置抽奖额结果为一个没有的奖项结果值
			result = -1;
			// 同时把启动按钮设置为不可用状态
			start.setClickable(false);

			ArrayList<String> parameters = new ArrayList<String>();
			parameters.add("activityId" + "=" + activityId);
			new TransferDown(handler, "activityService/startRotate", parameters,
					myApplication.getSessionID(), myApplication).start();
		}
	}

	Myhandler handler = new Myhandler(this) {
		public void handleMessage(android.os.Message msg) {
			// Every message goes to Myhandler's own handling before the switch below.
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// 下载回来的奖品信息放入容器
				if (msg.obj != null) {
					// putAll overwrites entries that share a key. With a null payload the loop
					// still runs over any prizes already held.
					prizeMap.putAll((HashMap<Integer, Prize>) msg.obj);
				}
				Set<Integer> keySet = prizeMap.keySet();
				// Prize keys start at 1 and BigView slots at 0, so prize 3 fills slot 2. The
				// result of downLoadImg is set at once, and the callback sets the slot again when
				// the image arrives.
				for (int key : keySet) {
					/** 当图片下载回来的时候,负责把它设置到自定义的视图当中去 */
					bigView.setBitmap(
							key - 1,
							SimpleImageLoader.downLoadImg(prizeMap.get(key)
									.getImg(), getCallback(key)));
				}
				progressDialog.dismiss();
				break;
			case 1:
				ActivityList.addAll((List<Dial>) msg.obj);
				// Only the first Dial is used, and its issue number is cut to 8 characters. A
				// 10-character number shows its first 8.
				if (ActivityList.get(0).getIssueNum().length() <= 8) {
					tv.setText(ActivityList.get(0).getIssueNum());
				} else {
					tv.setText(ActivityList.get(0).getIssueNum()
							.substring(0, 8));
				}
				break;
			case 2:
				progressDialog.dismiss();
				// The status is either an error code in statusMap or a prize number. statusMap is
				// checked first, so a code listed there never spins the wheel and the start button
				// is enabled again at once.
				int status = Integer.valueOf(msg.obj.toString());
				if (statusMap.containsKey(status)) {
					myToast(statusMap.get(status));
					start.setClickable(true);
				} else {
					// Only statuses 1 to 12 spin the wheel. For example, status 5 sets result 5
					// and ends on slot 4, the same shift used for the images. Anything else, such
					// as 0 or 13, toasts a connection failure and re-enables start.
					if (status - 1 >= 0 && status - 1 <= 11) {
						result = status;
						transferView.start();
						transferView.setCount(10);
						transferView.setEnd(result - 1);
					} else {
						myToast("无法连接到服务器！");
						start.setClickable(true);
					}
				}
				break;
			case 3:
				// This branch only shows a toast.
				myToast("网络出现异常请重试！");
				break;
			}
		}

	};

	/**
	 * 图片下载完成后设置到抽奖视图的对应位置
	 */
	private ImageLoaderCallback getCallback(final int index) {
		// index is the prize key, so the same minus-one shift maps it to a BigView slot. A null
		// bitmap leaves the slot unchanged.
		return new ImageLoaderCallback() {

			@Override
			public void refresh(String url, Bitmap bitmap) {
				if (bitmap != null) {
					bigView.setBitmap(index - 1, bitmap);
				}
			}
		};
	};
}
