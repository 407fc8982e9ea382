/*
 * Shows a paged list of online lottery gifts for the activity whose id is stored in MyApplication,
 * and opens the detail or rule screen from it. getData sends a request through
 * GetOnlineLotteryGiftsDown, and handler receives the result as a LIST_INFO message. The handler
 * appends each page to ActivityList, rebuilds the adapter, and fills the date range, the title and
 * the countdown clock from the first gift. The adapter adds one footer row whose button raises
 * pages and calls getData again. So the request, the handler and the adapter all share
 * ActivityList, params and pages.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendania.android.download.GetOnlineLotteryGiftsDown;
import com.rendania.android.entity.GetOnlineLotteryGifts;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.TimeHandler;
import com.rendania.android.imgCache.CountDownDigitalClock;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class Onlinelotto extends BaseActivity {
		/**
		 * Holds every gift loaded so far across all pages. The adapter and both click handlers
		 * index into it directly, and entry 0 feeds the date range, the title, the clock and the
		 * rule screen.
		 */
		private List<GetOnlineLotteryGifts> ActivityList=new ArrayList<GetOnlineLotteryGifts>(); 
		private GetOnlineLotteryGiftsDown gp;
		private GetOnlineLotteryGiftsAdapt Activityadpter;
		private static final int LIST_INFO = 1;
		private MyApplication myApplication;
		private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
		private Button btn_lotto_1,btn_lotto_2,
					title_btn1;
		private TextView tv_lotto_time_1,tv_lotto_time_2,tv;
		/**
		 * getData refills it with the three entries of each request.
		 */
		private List<String> params=new ArrayList<String>();
		private ListView showLv;
		/**
		 * Holds the id of the tab taken as showing. onClick skips any tap on the view whose id
		 * equals it, so only other ids reach the switch.
		 */
		private int show_id=R.id.btn_lotto_1;
		/**
		 * pages is raised by the footer button before each further request, and number is the page
		 * size. The footer's threshold of 10 in getView matches number.
		 */
		private int pages = 1;
		private int number = 10;
		private CountDownDigitalClock mClock;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.onlinelotto);
			hideBottom();
			initWight();
			myApplication = (MyApplication) getApplication();
			bottom_btn1.setOnClickListener(this);
			bottom_btn2.setOnClickListener(this);
			bottom_btn3.setOnClickListener(this);
			bottom_btn4.setOnClickListener(this);
			bottom_btn5.setOnClickListener(this);
			getData(pages,number);
			mClock=(CountDownDigitalClock)findViewById(R.id.myClock);
			// Until the first list arrives, the clock's deadline is taken from the epoch start.
			// The handler replaces it with the end time of entry 0.
			mClock.setDeadtime(TimeHandler.getInstance("1970-01-01").getTimeInMillis());
			mClock.setDeadtimeListener(new CountDownDigitalClock.DeadtimeListener() {
				
				@Override
				public void onTimeEnd() {
					Toast.makeText(Onlinelotto.this, "活动已经结束了", Toast.LENGTH_SHORT).show();
				}
			});
		}
		private void initWight(){
			tv=(TextView)findViewById(R.id.title_tv);
			btn_lotto_1=(Button)findViewById(R.id.btn_lotto_1);
			btn_lotto_2=(Button)findViewById(R.id.btn_lotto_2);
			tv_lotto_time_1=(TextView)findViewById(R.id.tv_lotto_time_1);
			tv_lotto_time_2=(TextView)findViewById(R.id.tv_lotto_time_2);
			btn_lotto_1.setOnClickListener(onClickListener);
			btn_lotto_2.setOnClickListener(onClickListener);
			title_btn1=(Button)findViewById(R.id.title_btn1);
			title_btn1.setOnClickListener(onClickListener);
			bottom_btn1=(Button)findViewById(R.id.bottom_btn1);
			bottom_btn2=(Button)findViewById(R.id.bottom_btn2);
			bottom_btn3=(Button)findViewById(R.id.bottom_btn3);
			bottom_btn4=(Button)findViewById(R.id.bottom_btn4);
			bottom_btn5=(Button)findViewById(R.id.bottom_btn5);
			showLv=(ListView)findViewById(R.id.lotto_show_lv);
			btn_lotto_1.setBackgroundResource(R.drawable.top_left_h);
			showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
									// the last row is the "load more" footer, not a gift
									if(position >= ActivityList.size()){
										return;
									}
									// The chosen gift's id is stored in myApplication under
									// "itemId", and Onlinelottodetail reads it back under that
									// same key.
									intent.setClass(Onlinelotto.this, Onlinelottodetail.class);
                                    b.putString("itemId", ActivityList.get(position).getItemId());
                                    myApplication.setCategoryHashValue("itemId", ActivityList.get(position).getItemId());
                                    startActivityFinish(intent);
								}
				
			});
		}
		@Override
		protected void onResume() {
			super.onResume();
			bottom_btn4.setBackgroundResource(R.drawable.xia_4_h);
		}
		View.OnClickListener onClickListener = new View.OnClickListener() {

			public void onClick(View v) {
				if (show_id != v.getId()) {
					// params is the same list object that getData fills and hands to the
					// downloader, so clearing it here also empties the last request's entries.
					params.clear();
					switch (v.getId()) {
					case R.id.btn_lotto_1:
						show_id=R.id.btn_lotto_1;
						btn_lotto_1.setBackgroundResource(R.drawable.top_left_h);
						btn_lotto_2.setBackgroundResource(R.drawable.top_right_q);
						break;
					case R.id.btn_lotto_2:
										// Does nothing until an item is loaded; the first item's
										// issue number is passed as "name".
										if (ActivityList.size() == 0) {
											break;
										}
										intent.putExtra("name", ActivityList.get(0).getIssueNum());
										intent.setClass(Onlinelotto.this, Onlinelottorule.class);
										startActivityFinish(intent);
	                                    Onlinelotto.this.overridePendingTransition(0, 0);
										break;
					case R.id.title_btn1:
						finish();
						Onlinelotto.this.overridePendingTransition(0, 0);
						break;
					}
				}

			}

		};

		/**
		 * Loads page pageNo of pageSize gifts; activityId comes from myApplication. The
		 * progress dialog shown here is dismissed only when the handler gets a non-empty list.
		 */
		public void getData(int pageNo,int pageSize) {
			String methodName = "onlineLotteryService/getOnlineLotteryGifts";
			params.clear();
			params.add("activityId=" + myApplication.getCategoryHashValue("activityId"));
			params.add("pageNo=" + pageNo);
			params.add("pageSize=" + pageSize);
			progressDialog.show();
			// handler is handed to the downloader, and handleMessage below reads its LIST_INFO
			// messages.
			gp = new GetOnlineLotteryGiftsDown(handler, methodName, params);
			gp.start();
		}

		private Myhandler handler = new Myhandler(this) {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == LIST_INFO) {
					// addAll appends rather than replaces: after two pages of 10 gifts, size is
					// 20. The empty branch is therefore only taken while no page has returned any
					// gift, and in that case progressDialog stays up.
					ActivityList.addAll((List<GetOnlineLotteryGifts>) msg.obj);
					if (ActivityList.size() == 0) {
						createdialog3();
					} else {
						Activityadpter=new GetOnlineLotteryGiftsAdapt();
					    showLv.setAdapter(Activityadpter);
						Activityadpter.notifyDataSetChanged();
						// substring(0,10) takes the leading ten characters of each time string, so
						// both must be at least that long. The end time must also be at least 19
						// characters for the clock below. The begin date shows year, month and
						// day, while the end date shows only month and day.
						String end=ActivityList.get(0).getEndTime();
						String begin=ActivityList.get(0).getBeginTime();
						TimeHandler ha =TimeHandler.getInstance(begin.substring(0,10));
						begin=ha.getYearStr()+"年"+ha.getMonth()+"月"+ha.getDay()+"日";
						ha =TimeHandler.getInstance(end.substring(0,10));
				   	    end=ha.getMonth()+"月"+ha.getDay()+"日";
						tv_lotto_time_1.setText("["+begin+"-"+end+"]");
						// The title shows at most 8 characters of the issue number. For example, a
						// 12-character issue number shows only its first 8.
						if(ActivityList.get(0).getIssueNum().length()<=8){
							tv.setText(ActivityList.get(0).getIssueNum());
						}else{
							tv.setText(ActivityList.get(0).getIssueNum().substring(0,8));
						}
						
						// The full 19-character end time becomes the clock deadline, in
						// milliseconds, and the clock is restarted on every page that arrives.
						mClock.setDeadtime(TimeHandler.getInstance(ActivityList.get(0).getEndTime().substring(0,19)).getTimeInMillis());
						mClock.startClock();
						Activityadpter=new GetOnlineLotteryGiftsAdapt();
						showLv.setAdapter(Activityadpter);
						// After a later page, the list is scrolled to five rows before the end.
						// With 20 gifts that is row 15, near the newly added rows instead of back
						// at the top.
						if(pages>1){
							showLv.setSelection(ActivityList.size()-5);
							showLv.setSelected(true);
						}
						progressDialog.dismiss();
					}
				}
			}
		};
		/**
		 * Reads the outer ActivityList directly and never uses its own list field. getItem and
		 * getItemId return fixed placeholders, so the item click listener looks gifts up by
		 * position.
		 */
		public class GetOnlineLotteryGiftsAdapt extends BaseAdapter{
	        private View refer;
	        ImageView iv1;
	        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7;
	        @SuppressWarnings("unused")
	        private List<GetOnlineLotteryGifts> list;  
	        private LayoutInflater mInflater= getLayoutInflater();
	        
	    	@Override
	    	public int getCount() {
	    		// Adds one row for the footer. For example, 10 gifts give 11 rows, with position
	    		// 10 as the footer, while an empty list gives 0 rows and no footer.
	    		return ActivityList.size()==0?0:ActivityList.size()+1;
	    	}

	    	@Override
	    	public Object getItem(int arg0) {
	    		return null;
	    	}

	    	@Override
	    	public long getItemId(int arg0) {
	    		return 0;
	    	}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
                
				// A new view is inflated for every row and convertView is not reused. The row and
				// footer fields are overwritten on each call.
				if (position == ActivityList.size()) {
					convertView = mInflater.inflate(R.layout.p57_item_button, null);
					refer = convertView.findViewById(R.id.refer); 
					refer.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            pages++;
                            getData(pages,number);
                        }
                        
                    });
					// Compares the total loaded so far, not the size of the last page. With 10 and
					// then 3 gifts (13 in total), the button stays visible.
					if(ActivityList.size()<10){
						refer.setVisibility(View.GONE);
					}
				} else {
					convertView = mInflater.inflate(R.layout.onlinelotto_list,null);
					iv1=(ImageView)convertView.findViewById(R.id.lotto_im);//圖片
			        tv1=(TextView)convertView.findViewById(R.id.lotto_tv_giftName);//礼品名称
			        tv2=(TextView)convertView.findViewById(R.id.lotto_tv_activityPrice);//积点
			        tv3=(TextView)convertView.findViewById(R.id.lotto_tv_participantsNo);//已参与人数
			        tv4=(TextView)convertView.findViewById(R.id.lotto_tv_activityStock);//活动库存
			        SimpleImageLoader.showImg(iv1,ActivityList.get(position).getPicture(),false);
			        tv1.setText(ActivityList.get(position).getGiftName());
			        tv2.setText((ActivityList.get(position).getActivityPrice()));
			        tv3.setText(ActivityList.get(position).getParticipantsNo());
			        tv4.setText(ActivityList.get(position).getActivityStock());
				}
				return convertView;
			}
	    }
		/**
		 * Shown when no gift has been loaded. OK starts a new Onlinelotto and Cancel opens
		 * P19_activity_1. Neither button finishes this instance.
		 */
		public void createdialog3(){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(null);
			builder.setMessage("活动不存在,按确定刷新，按取消返回上一界面");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int which) {
					Intent it = new Intent(Onlinelotto.this,Onlinelotto.class);
					startActivity(it);
					Onlinelotto.this.overridePendingTransition(0, 0);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int which) {
					
					Intent it = new Intent(Onlinelotto.this,P19_activity_1.class);
					startActivity(it);
					Onlinelotto.this.overridePendingTransition(0, 0);
				}
			});
			builder.create().show();
		}
	}
