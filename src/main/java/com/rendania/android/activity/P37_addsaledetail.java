/*
 * Loads one auction item's detail from the auctionService/getActivityDetail call, fills the screen
 * from the first returned entry, and lets the user place a bid or share the item. onCreate starts
 * the detail download with the shared handler, and the handler's what-1 and what-3 branches fill
 * the views and dismiss the progress dialog. A TextWatcher keeps the typed bid in count, and
 * submit(), called from onClickListener, sends it to auctionService/createOrder; the handler's
 * what-2 branch reads the reply. The params list, the itemId held by MyApplication and
 * ActivityList are shared by these steps.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.adapter.GetActivityDetailZengJiaAdapt;
import com.rendania.android.download.CreateOrderZengJiaDown;
import com.rendania.android.download.GetActivityDetailZengJiaDown;
import com.rendania.android.entity.CreateOrderZengJia;
import com.rendania.android.entity.GetActivityDetailZengJia;
import com.rendania.android.entity.Zengjia_list;
import com.rendania.android.helper.ConstantUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

/**
 * Shows the detail of one auction activity.
 * The user can enter a price and bid, or share the activity.
 */
public class P37_addsaledetail extends BaseActivity {


    private Button btn_37_detail_1;
    private Button btn_37_detail_3;

    private Button title_btn1;
    private TextView tv;

    private Button bottom_btn1;
    private Button bottom_btn2;
    private Button bottom_btn3;
    private Button bottom_btn4;
    private Button bottom_btn5;

    private ImageView addsaledetail_im;
    private TextView addsaledetail_tv;
    private TextView tv_37_addsaledetail_price;
    private TextView tv_37_addsaledetail_memberName;//活动发布会员
    private TextView tv_37_addsaledetail_startPrice;//起叫价格
    private TextView tv_37_addsaledetail_currentPrice;//当前价格
    private TextView tv_37_addsaledetail_name;
    private TextView tv_37_addsaledetail_unit;
    private TextView tv_37_addsaledetail_stock;
    private TextView tv_37_addsaledetail_minIncrease;
    private TextView tv_37_addsaledetail_maxIncrease;
    private EditText edit;

    private ListView showLv;

    private MyApplication myApplication;

    /**
     * Adapter over ActivityList for showLv; a new one is built on every what-1 message.
     */
    private GetActivityDetailZengJiaAdapt Activityadpter;
    /**
     * Detail download; the handler's what-1 branch casts msg.obj to a
     * List<GetActivityDetailZengJia>.
     */
    private GetActivityDetailZengJiaDown gp;

    /**
     * Bid download started by submit(); the handler's what-2 branch casts msg.obj to
     * CreateOrderZengJia.
     */
    private CreateOrderZengJiaDown gf;

    /**
     * Latest bid typed into edit, as a whole number, and 0 while the field is empty or holds no
     * whole number; submit() sends it as myPrice.
     */
    private int count = 0;

    /**
     * Detail entries. Only index 0 is read for the header views and the share name, and each
     * what-1 or what-3 message appends to this list without clearing it, so the first entry
     * received stays at index 0.
     */
    private List<GetActivityDetailZengJia> ActivityList = new ArrayList<GetActivityDetailZengJia>();
    private List<Zengjia_list> ActivityList1 = new ArrayList<Zengjia_list>();
    /**
     * Shared "key=value" parts for the next request. onCreate fills it for the detail call, and
     * onClickListener clears it before any action, so submit() sends only its own itemId and
     * myPrice.
     */
    private List<String> params = new ArrayList<String>();

    /**
     * Message code for a loaded detail list; the handler also tests the literal codes 2 and 3.
     */
    private static final int LIST_INFO = 0x01;
    /**
     * onClickListener ignores clicks from a view whose id equals show_id; nothing in this class
     * changes it.
     */
    private int show_id = R.id.btn_37_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p37_addsale_detail);
        hideBottom();
        // Must run before tv.setText below, because the views are only looked up here.
        initWight();
        myApplication = (MyApplication) getApplication();


        tv.setText("活动详情");
        bottom_btn1.setOnClickListener(this);
        bottom_btn2.setOnClickListener(this);
        bottom_btn3.setOnClickListener(this);
        bottom_btn4.setOnClickListener(this);
        bottom_btn5.setOnClickListener(this);


        String methodName = "auctionService/getActivityDetail";
        // itemId comes from the app-wide values held by MyApplication; the same key is read again
        // for bidding and sharing.
        params.add("itemId=" + myApplication.getCategoryHashValue("itemId"));
        // Dismissed in the handler once a non-empty detail list arrives.
        progressDialog.show();
        gp = new GetActivityDetailZengJiaDown(handler, methodName, params);
        gp.start();


    }

    //init the widget
    private void initWight() {
        tv = (TextView) findViewById(R.id.title_tv);
        edit = (EditText) findViewById(R.id.edit_addsaledetail);

        btn_37_detail_1 = (Button) findViewById(R.id.btn_37_detail_1);
        btn_37_detail_3 = (Button) findViewById(R.id.btn_37_detail_3);

        // The two detail buttons and the title button go to onClickListener, while the bottom
        // buttons are given this in onCreate.
        btn_37_detail_1.setOnClickListener(onClickListener);
        btn_37_detail_3.setOnClickListener(onClickListener);

        title_btn1 = (Button) findViewById(R.id.title_btn1);
        title_btn1.setOnClickListener(onClickListener);

        bottom_btn1 = (Button) findViewById(R.id.bottom_btn1);
        bottom_btn2 = (Button) findViewById(R.id.bottom_btn2);
        bottom_btn3 = (Button) findViewById(R.id.bottom_btn3);
        bottom_btn4 = (Button) findViewById(R.id.bottom_btn4);
        bottom_btn5 = (Button) findViewById(R.id.bottom_btn5);

        addsaledetail_im = (ImageView) findViewById(R.id.addsaledetail_im);
        addsaledetail_tv = (TextView) findViewById(R.id.addsaledetail_tv);

        tv_37_addsaledetail_name = (TextView) findViewById(R.id.tv_37_addsaledetail_name);
        tv_37_addsaledetail_unit = (TextView) findViewById(R.id.tv_37_addsaledetail_unit);
        tv_37_addsaledetail_stock = (TextView) findViewById(R.id.tv_37_addsaledetail_stock);

        tv_37_addsaledetail_price = (TextView) findViewById(R.id.tv_37_addsaledetail_price);
        tv_37_addsaledetail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //添加删除线

        tv_37_addsaledetail_unit = (TextView) findViewById(R.id.tv_37_addsaledetail_unit);
        tv_37_addsaledetail_currentPrice = (TextView) findViewById(R.id.tv_37_addsaledetail_currentPrice);
        tv_37_addsaledetail_memberName = (TextView) findViewById(R.id.tv_37_addsaledetail_memberName);
        tv_37_addsaledetail_startPrice = (TextView) findViewById(R.id.tv_37_addsaledetail_startPrice);
        tv_37_addsaledetail_minIncrease = (TextView) findViewById(R.id.tv_addsaledetail_minIncrease);
        tv_37_addsaledetail_maxIncrease = (TextView) findViewById(R.id.tv_addsaledetail_maxIncrease);

        showLv = (ListView) findViewById(R.id.addsale_list_show);

        //keep the entered bid price in count
        edit.addTextChangedListener(new TextWatcher() {


            // Here and in beforeTextChanged the count parameter hides the bid field, so only
            // afterTextChanged, which has no such parameter, writes the field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or one that is no whole number within int range, counts as a
                // bid of 0, not a missing bid. For example, typing "120" gives count 120, and
                // clearing the field gives 0.
                if (s != null && s.length() != 0) {
                    try {
                        count = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                } else
                    count = 0;

                // Posts the bid as what 0, a code that none of the handler's branches below test.
                handler.obtainMessage(0, Integer.valueOf(count)).sendToTarget();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied each time the screen comes back to the front.
        bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
    }

    //handle different button
    //bid, share or go back
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (show_id != v.getId()) {
                // Clearing first drops the itemId entry added in onCreate, so a bid request does
                // not carry it twice.
                params.clear();
                switch (v.getId()) {

                    case R.id.btn_37_detail_1:

                        submit();//bid

                        break;

                    case R.id.btn_37_detail_3:

                        // The share screen reads its target from these MyApplication fields, so
                        // they must be set before it starts. The gift name comes from the first
                        // detail entry, so share does nothing until the detail has loaded.
                        if (ActivityList.size() == 0) {
                            break;
                        }
                        myApplication.setShare_id(myApplication.getCategoryHashValue("itemId"));
                        myApplication.setShare_type(ConstantUtil.type_activity);
                        myApplication.setShare_method("auctionActivity");
                        myApplication.setShare_name(ActivityList.get(0).getGiftName());
                        Intent intent = new Intent(P37_addsaledetail.this, P78_share.class);
                        startActivityFinish(intent);

                        break;

                    // Closes this screen with no transition animation.
                    case R.id.title_btn1:
                        finish();
                        overridePendingTransition(0, 0);
                        break;


                    default:
                        break;
                }
            }
        }
    };

    //submit the bid to the server
    public void submit() {
        String methodName = "auctionService/createOrder";
        params.add("itemId=" + myApplication.getCategoryHashValue("itemId"));
        // count is sent unchanged, so an empty or non-numeric field sends myPrice=0; typing 120
        // gives the params itemId=<id> and myPrice=120.
        params.add("myPrice=" + count);
        String sessionId = myApplication.getSessionID();
        progressDialog.show();
        // sessionId and myApplication go to the bid download along with params; the progress
        // dialog is dismissed in the what-2 branch.
        gf = new CreateOrderZengJiaDown(handler, methodName, params, sessionId, myApplication);
        gf.start();


    }

    /**
     * Single message sink for both downloads. what 1 (LIST_INFO) and what 3 carry detail lists,
     * and what 2 carries the bid reply.
     */
    private Myhandler handler = new Myhandler(P37_addsaledetail.this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            if (msg.what == LIST_INFO) {
                // The list is appended to ActivityList, so the check below sees the whole
                // accumulated list, not just this message.
                ActivityList.addAll((List<GetActivityDetailZengJia>) msg.obj);

                // An empty list shows createdialog3, whose OK button opens P37_addsale.
                if (ActivityList.size() == 0) {

                    createdialog3();

                } else {
                    // The adapter wraps ActivityList itself, so showLv lists every accumulated
                    // entry while the header shows only the first.
                    Activityadpter = new GetActivityDetailZengJiaAdapt(P37_addsaledetail.this, ActivityList);
                    showLv.setAdapter(Activityadpter);
                    Activityadpter.notifyDataSetChanged();
                    String picture = ActivityList.get(0).getPicture();
                    String giftName = ActivityList.get(0).getGiftName();
                    String endtime = ActivityList.get(0).getEndTime();
                    String detail = ActivityList.get(0).getDescription();
                    String startPrice = ActivityList.get(0).getStartPrice();
                    String price = ActivityList.get(0).getPrice();
                    String stock = ActivityList.get(0).getActivityStock();
                    String maxIncrease = ActivityList.get(0).getMaxIncrease();
                    String minIncrease = ActivityList.get(0).getMinIncrease();
                    String unit = ActivityList.get(0).getUnit();
                    String memberName = ActivityList.get(0).getMemberName();
                    String currentPrice = ActivityList.get(0).getCurrentPrice(); //current price

                    // Each header field is shown as the raw string the entry holds, with no
                    // formatting.
                    tv_37_addsaledetail_price.setText(price);
                    addsaledetail_tv.setText(detail);

                    tv_37_addsaledetail_startPrice.setText(startPrice);
                    tv_37_addsaledetail_currentPrice.setText(currentPrice);
                    tv_37_addsaledetail_maxIncrease.setText(maxIncrease);//最大加价额
                    tv_37_addsaledetail_minIncrease.setText(minIncrease);//最小加价额

                    tv_37_addsaledetail_stock.setText(stock);
                    tv_37_addsaledetail_name.setText(giftName);
                    tv_37_addsaledetail_unit.setText(unit);
                    tv_37_addsaledetail_memberName.setText(memberName);


                    SimpleImageLoader.showImg(addsaledetail_im, picture, false);

                    progressDialog.dismiss();
                }
            }
            // Fills the same header views as the what-1 branch but sets no list adapter and leaves
            // the member name as it was.
            if (msg.what == 3) {
                ActivityList.addAll((List<GetActivityDetailZengJia>) msg.obj);

                if (ActivityList.size() == 0) {

                    createdialog3();

                } else {

                    String picture = ActivityList.get(0).getPicture();
                    String giftName = ActivityList.get(0).getGiftName();
                    String endtime = ActivityList.get(0).getEndTime();
                    String detail = ActivityList.get(0).getDescription();
                    String startPrice = ActivityList.get(0).getStartPrice();
                    String price = ActivityList.get(0).getPrice();
                    String stock = ActivityList.get(0).getActivityStock();
                    String maxIncrease = ActivityList.get(0).getMaxIncrease();
                    String minIncrease = ActivityList.get(0).getMinIncrease();
                    String unit = ActivityList.get(0).getUnit();
                    String currentPrice = ActivityList.get(0).getCurrentPrice(); //current price

                    tv_37_addsaledetail_price.setText(price);
                    addsaledetail_tv.setText(detail);

                    tv_37_addsaledetail_startPrice.setText(startPrice);
                    tv_37_addsaledetail_currentPrice.setText(currentPrice);
                    tv_37_addsaledetail_maxIncrease.setText(maxIncrease);//最大加价额
                    tv_37_addsaledetail_minIncrease.setText(minIncrease);//最小加价额

                    tv_37_addsaledetail_stock.setText(stock);
                    tv_37_addsaledetail_name.setText(giftName);
                    tv_37_addsaledetail_unit.setText(unit);

                    SimpleImageLoader.showImg(addsaledetail_im, picture, false);

                    progressDialog.dismiss();
                }
            }

            if (msg.what == 2) {
                CreateOrderZengJia createOrder = (CreateOrderZengJia) msg.obj;
                String resultcode = createOrder.getResultCode();
                // Only the exact code ERROR counts as a failure and shows the reply's error
                // message; any other code shows the success dialog.
                if (resultcode.equals("ERROR")) {
                    String message = createOrder.getErrorMessage();

                    createnewdialog(message);

                } else {
                    createdialog();
                }
                // Runs on both outcomes, so the dialog shown in onClick's submit() path is always
                // closed here.
                progressDialog.dismiss();
            }
        }

    };

    /**
     * Success dialog; its OK button opens a new instance of this screen, which runs onCreate and
     * fetches the detail again.
     */
    public void createdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setMessage("出价成功,请等待活动结束后的拍卖结果.");
        builder.setPositiveButton("确定", new P37_addsaledetail.positiveListener());
        builder.create().show();
    }

    /**
     * Shows the server's error text; OK only closes the dialog, so the screen and the typed bid
     * stay as they are.
     */
    public void createnewdialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new P37_addsaledetail.dismissListener());
        builder.create().show();
        // Also dismissed here so that the progress dialog closes even when this is called outside
        // the what-2 branch.
        progressDialog.dismiss();
    }

    /**
     * Shown when a detail message brings no entries; its OK button opens P37_addsale.
     */
    public void createdialog3() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setMessage("由于网络繁忙,请稍候再试.");
        builder.setPositiveButton("确定", new P37_addsaledetail.backToListListener());
        builder.create().show();

    }


    /**
     * Starts P37_addsaledetail again through startActivityFinish, with no transition animation.
     */
    class positiveListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int whichButton) {

            Intent it = new Intent(P37_addsaledetail.this, P37_addsaledetail.class);
            startActivityFinish(it);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens P37_addsale with startActivity, not startActivityFinish.
     */
    class backToListListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int whichButton) {

            Intent it = new Intent(P37_addsaledetail.this, P37_addsale.class);
            startActivity(it);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Closes just the dialog and leaves this screen unchanged.
     */
    class dismissListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int whichButton) {

            dialog.dismiss();
        }
    }
}
