/*
 * Shows one gift category as a paged list, filled by GetGiftByCategoryDown requests whose results
 * come back through the handler as LIST_INFO messages and are appended to ActivityList. The
 * category id and title are read from the application's category hash. Three tab buttons choose a
 * sort order and restart from page one, and a footer row asks for the next page in the current
 * order. Tapping a gift stores its id and opens the detail screen. The title buttons go back or
 * open search.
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

import com.rendania.android.download.GetGiftByCategoryDown;
import com.rendania.android.entity.GetGiftByCategory;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ttl.com.cn.R;

/** P10 家电**/

public class P10_electrical_1 extends BaseActivity {
	
	private ListView showLv;
	private GetGiftByCategoryAdapt Activityadpter;
	/**
	 * Holds every page loaded so far, in arrival order; it is emptied only when a different sort
	 * tab is chosen.
	 */
	private List<GetGiftByCategory> ActivityList = new ArrayList<GetGiftByCategory>();
	private Button title_btn1,title_btn2;
	
	private Button bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
	
	private Button btn_10_1,btn_10_2,btn_10_3;
	/**
	 * pages is the last page requested, starting at 1; number is the page size, which is always 10
	 * here.
	 */
	private int pages=1,number=10; 
	private GetGiftByCategoryDown gp;
	/**
	 * Zero means no tab has been picked and the unsorted method is used; otherwise it holds the
	 * selected tab's view id, which is also the key into methods.
	 */
	private int show_id=0;
	private static final int LIST_INFO = 1;
	private MyApplication	myApplication;
	private TextView	tv;
	
	/**
	 * Shared by all requests and rebuilt from empty before each one.
	 */
	private	List<String>	params	= new ArrayList<String>();
	
	/**
	 * Maps each sort tab's view id to the service method that returns the category in that order.
	 */
	private HashMap<Integer, String> methods=new HashMap<Integer, String>(){{
		put(R.id.btn_10_1, "mallService/getGiftsByCategoryOrderByExchangeAmountDESC");
		put(R.id.btn_10_2, "mallService/getGiftsByCategoryOrderByCreateTimeDESC");	
		put(R.id.btn_10_3, "mallService/getGiftsByCategoryOrderByPriceASC");	
	}};	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p10_electrical);
		hideBottom();
		initWight();
		
		// The header shows the category name kept in the application's category hash.
		tv.setText(myApplication.getCategoryHashValue("categoryName"));

		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
 
		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The "more" footer row has no gift behind it.
				if (arg2 >= ActivityList.size()) {
					return;
				}
				// Positions at or past the list size are the footer row, which the guard above
				// already filters out, so arg2 always indexes a real gift here.
				intent.setClass( P10_electrical_1.this,  P13_giftdetails.class);	//跳到详细信息页面		
				b.putString("Id", ActivityList.get(arg2).getId());
				// The gift id is also kept in the application hash under "Id", besides being put
				// in the bundle.
				myApplication.setCategoryHashValue("Id", ActivityList.get(arg2).getId());
				startActivityFinish(intent);
			}
		});
		title_btn2.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				Intent it=new Intent(P10_electrical_1.this,P11_search.class);
				startActivityFinish(it);
				// Zero animation ids turn off the screen transition.
				P10_electrical_1.this.overridePendingTransition(0, 0);
			}
		});
		
		title_btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				P10_electrical_1.this.finish();
				P10_electrical_1.this.overridePendingTransition(0, 0);
			}
		});
		
	}
	private void	initWight(){
		
		// Must be assigned before the getData call at the end of this method, because getData
		// reads the category id from it.
		myApplication	= (MyApplication) getApplication();
		tv				=(TextView)findViewById(R.id.title_tv);
		title_btn1 		=(Button)findViewById(R.id.title_btn1);
		title_btn2		=(Button)findViewById(R.id.title_btn2);
		
		btn_10_1 		=(Button)findViewById(R.id.btn_10_1);
		
		btn_10_2 		=(Button)findViewById(R.id.btn_10_2);
		
		btn_10_3 		=(Button)findViewById(R.id.btn_10_3);
		
		btn_10_1.setOnClickListener(onClickListener);
		btn_10_2.setOnClickListener(onClickListener);
		btn_10_3.setOnClickListener(onClickListener);
		
		bottom_btn1 	=(Button)findViewById(R.id.bottom_btn1);
		
		bottom_btn2 	=(Button)findViewById(R.id.bottom_btn2);
		
		bottom_btn3 	=(Button)findViewById(R.id.bottom_btn3);
			
		bottom_btn4 	=(Button)findViewById(R.id.bottom_btn4);
		
		bottom_btn5 	=(Button)findViewById(R.id.bottom_btn5);
		
		showLv=(ListView)findViewById(R.id.electrical_show_lv);	
		
		
		Activityadpter = new GetGiftByCategoryAdapt();
		showLv.setAdapter(Activityadpter);
		// Loads page 1 with the default method, since show_id is still 0 at this point.
		getData(pages, number);
	}
	
	protected void onResume() {
		super.onResume();
		// Sets the highlighted background of the third bottom button each time the screen comes
		// back.
		bottom_btn3.setBackgroundResource(R.drawable.bottom_31);
	};
	View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			params.clear();
			 switch (v.getId()) {
			case R.id.btn_10_1:
					// Tapping the tab that is already selected does nothing, so the list is
					// neither cleared nor fetched again.
					if(show_id!=R.id.btn_10_1){
						ActivityList.clear();
						Activityadpter.notifyDataSetChanged();
						progressDialog.show();
						// Resets paging so that a later footer tap asks for page 2 of the new
						// order, not of the old one.
						pages=1;
						number=10;
						params.clear();
						params.add("pageNo="+pages);
						params.add("pageSize="+number);
						params.add("categoryId="+myApplication.getCategoryHashValue("categoryId"));
						gp=new GetGiftByCategoryDown(handler,methods.get(R.id.btn_10_1),params);
					 	gp.start();
					 	show_id=R.id.btn_10_1;
						btn_10_1.setBackgroundResource(R.drawable.top_big_left_h);
						btn_10_2.setBackgroundResource(R.drawable.top_big_center_q);
						btn_10_3.setBackgroundResource(R.drawable.top_big_right_q);
					};
				break;
			case R.id.btn_10_2:
					// Same steps as the first tab, but with the create-time method and the centre
					// tab highlighted.
					if(show_id!=R.id.btn_10_2){
						ActivityList.clear();
						Activityadpter.notifyDataSetChanged();
						progressDialog.show();
						pages=1;
						number=10;
						params.clear();
						params.add("pageNo="+pages);
						params.add("pageSize="+number);
						params.add("categoryId="+myApplication.getCategoryHashValue("categoryId"));
						gp=new GetGiftByCategoryDown(handler,methods.get(R.id.btn_10_2),params);
					 	gp.start();
					 	show_id=R.id.btn_10_2;
						btn_10_1.setBackgroundResource(R.drawable.top_big_left_q);
						btn_10_2.setBackgroundResource(R.drawable.top_big_center_h);
						btn_10_3.setBackgroundResource(R.drawable.top_big_right_q);
					};
				break;
			case R.id.btn_10_3:
					// Same steps again, but with the price method and the right tab highlighted.
					if(show_id!=R.id.btn_10_3){
						ActivityList.clear();
						Activityadpter.notifyDataSetChanged();
						progressDialog.show();
						pages=1;
						number=10;
						params.clear();
						params.add("pageNo="+pages);
						params.add("pageSize="+number);
						params.add("categoryId="+myApplication.getCategoryHashValue("categoryId"));
						gp=new GetGiftByCategoryDown(handler,methods.get(R.id.btn_10_3),params);
					 	gp.start();
					 	show_id=R.id.btn_10_3;
						btn_10_1.setBackgroundResource(R.drawable.top_big_left_q);
						btn_10_2.setBackgroundResource(R.drawable.top_big_center_q);
						btn_10_3.setBackgroundResource(R.drawable.top_big_right_h);
					}
					break;
				}
		};
	};
	Myhandler  handler=new Myhandler(this){
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only LIST_INFO messages are handled here; any other what value passes only through the
		// superclass.
		if(msg.what==LIST_INFO){
		// Appends rather than replaces, so page 2 follows page 1 in the list.
		ActivityList.addAll((List<GetGiftByCategory>)msg.obj);
		// The size is checked after the append, so the dialog appears only when nothing has been
		// loaded for the current order at all.
		if (ActivityList.size()==0) {
			createdialog3();
		} else {
			Activityadpter.notifyDataSetChanged();
			if (pages>1) {
				// Moves the view back near the seam between pages; for example, with 20 items
				// after page 2 it selects position 15.
				showLv.setSelection(ActivityList.size()-5);
				showLv.setSelected(true);
			}
			progressDialog.dismiss();
		}
	 }
	};
	};
	public void getData(int pageNo,int pageSize) {
		String	methodName	= "mallService/getGiftsByCategory";
		// Once a tab has been chosen, the next pages come from that tab's sorted method.
		if(show_id!=0){
			methodName= methods.get(show_id);
		}
		params.clear();
		params.add("categoryId="+myApplication.getCategoryHashValue("categoryId"));
		params.add("pageNo="+pageNo);
		params.add("pageSize="+pageSize);
		progressDialog.show();
		gp=new GetGiftByCategoryDown(handler,methodName,params);
	gp.start();
	};
		
	public void createdialog3(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setMessage("商城列表不存在,按确定刷新，按取消返回上一界面");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					// The positive button starts a new instance of this screen to retry the load;
					// the negative button opens P09_ecshop.
					Intent it =new Intent(P10_electrical_1.this,P10_electrical_1.class);
					P10_electrical_1.this.startActivity(it);
					P10_electrical_1.this.overridePendingTransition(0, 0);
					}
				});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent it =new Intent(P10_electrical_1.this,P09_ecshop.class);
				P10_electrical_1.this.startActivity(it);
				P10_electrical_1.this.overridePendingTransition(0, 0);
					}
				});
		builder.create().show();
	}
	public class GetGiftByCategoryAdapt extends BaseAdapter {
		
		private  LayoutInflater mInflater = getLayoutInflater();

	
		public int getCount() {
			// Adds one footer row after the gifts, so 10 gifts give 11 rows; an empty list shows
			// no rows and no footer.
			return ActivityList.size()==0?0:ActivityList.size()+1;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		private	View refer;
		ImageView iv1;
		TextView tv5;
		

		public View getView(final int position, View convertView, ViewGroup parent) {
			// The row at index size is the footer, because the gift rows take indexes 0 to size-1.
			if(position==ActivityList.size()){
			convertView = mInflater.inflate(R.layout.p57_item_button, null);
			refer=convertView.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each tap asks for the next page with the same size, for example page 2
						// and then page 3, using the current sort method.
						pages++;
						getData(pages, number);
					}
				});
			// A first load of fewer than 10 gifts cannot have a further page, so the button is
			// hidden.
			if(ActivityList.size()<10){
				refer.setVisibility(View.GONE);
			}
		}else{
				// Gift rows are inflated anew on every call, and the five fields above point at
				// the views of the row built most recently.
				convertView = mInflater.inflate(R.layout.getgift_list,null);
				
				iv1 = (ImageView) convertView.findViewById(R.id.image_getgift);
				tv1= (TextView) convertView.findViewById(R.id.tv_getgift_1);
				tv2= (TextView) convertView.findViewById(R.id.tv_getgift_2);
				tv3= (TextView) convertView.findViewById(R.id.tv_getgift_3);
				tv4= (TextView) convertView.findViewById(R.id.tv_getgift_4);
				tv5= (TextView) convertView.findViewById(R.id.tv_getgift_5);
				
				SimpleImageLoader.showImg(iv1, ActivityList.get(position).getAvatar(), false);
				
				tv1.setText(ActivityList.get(position).getName());
				tv2.setText(ActivityList.get(position).getPrice());
				tv3.setText(ActivityList.get(position).getStockAmount());
				tv4.setText(ActivityList.get(position).getUnit());
				tv5.setText(ActivityList.get(position).getUnit());
		}
			return convertView;
		}

	}
}
