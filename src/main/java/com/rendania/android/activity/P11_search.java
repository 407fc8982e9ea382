/*
 * Runs a paged gift search. The keyword box plus a category filter and a price filter, each picked
 * in a single-choice dialog, are sent by getData to mallService/searchGift on a SearchGiftDown
 * worker, and the reply comes back through handler. The handler appends each page to ActivityList,
 * and SearchGiftAdapt draws that list with one extra footer row whose button asks for the next
 * page. Because replies are always appended, a new search must reset pages and clear the list
 * before calling getData. Tapping a gift stores its id under the application's "Id" key and opens
 * the gift detail screen, which reads that key.
 */
package com.rendania.android.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.download.SearchGiftDown;
import com.rendania.android.entity.SearchGift;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.helper.SpinnerDate;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

import ttl.com.cn.R;

public class P11_search extends BaseActivity implements View.OnClickListener{
	private Button giftsearch;
	private Button pricesearch;
	private Button search_11;
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private ListView showLv;
	private EditText search_edit;
	private TextView tv;
	private Builder builder;
	/**
	 * Labels for the category dialog: index 0 is the all-categories entry and index i+1 holds the
	 * name of category i, so dialog positions run one ahead of the category list.
	 */
	private String[] categoryNames;
	/**
	 * Holds the results of every page fetched since the last search; the adapter reads it
	 * directly, so each change must be followed by notifyDataSetChanged.
	 */
	private List<SearchGift> ActivityList = new ArrayList<SearchGift>();
	private SearchGiftAdapt Activityadpter;
	/**
	 * Page number of the latest request; the footer button raises it by one and the search button
	 * resets it to 1.
	 */
	private int pages =1;
	/**
	 * Page size sent with every request, so each full page brings 10 results.
	 */
	private int number =10;
	/**
	 * Checked positions of the two dialogs, passed back in when a dialog reopens so the previous
	 * choice stays marked.
	 */
	private int categoryChoice =0;
	private int pointChoice =0;
	private Builder builder2;
	/**
	 * Filter values sent as categoryId and priceId; onCreate starts them at "0" and "-1", the
	 * values sent when no choice has been made.
	 */
	private String categoryId;
	private String pointId;
	/**
	 * Price labels and their keys, both read from the same map so that point[i] and pointIds[i]
	 * belong together.
	 */
	private String[] point;
	private String[] pointIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the screen first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p11_search);
		hideBottom();
		tv=(TextView)findViewById(R.id.title_tv);
		tv.setText("搜索");
		// One slot more than the category list for the leading all-categories entry; for example,
		// three categories give a four-entry array.
		categoryNames = new String[myApplication.getGiftCategoryList().size()+1];
		categoryNames[0] = "所有类别";
		//由礼品分类的实体类中取出礼品分类的名称
		for (int i = 0; i < myApplication.getGiftCategoryList().size(); i++) {
			categoryNames[i+1] =  myApplication.getGiftCategoryList().get(i).getCategoryName();
		}
		search_edit = (EditText)findViewById(R.id.search_edit);
		categoryId ="0";
		pointId = "-1";
		search_11 = (Button)findViewById(R.id.search_11);
		search_11.setOnClickListener(onClickListener);

		//由取出的内容得到所要的积分值
		point = new String[SpinnerDate.jifen.size()];
		// values() and keySet() of one unchanged map iterate in matching order, which keeps each
		// label at the same index as its key.
		SpinnerDate.jifen.values().toArray(point);
		pointIds = new String[point.length];
		SpinnerDate.jifen.keySet().toArray(pointIds);
		
		showLv = (ListView)findViewById(R.id.search_show_lv);
		
		giftsearch = (Button)findViewById(R.id.giftsearch);
		pricesearch = (Button)findViewById(R.id.pricesearch);
		
		bottom_btn1 = (Button)findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button)findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button)findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button)findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button)findViewById(R.id.bottom_btn5);
		
		giftsearch.setOnClickListener(onClickListener);
		pricesearch.setOnClickListener(onClickListener);
		
		bottom_btn1.setOnClickListener(this);
	 	bottom_btn2.setOnClickListener(this);
	 	bottom_btn3.setOnClickListener(this);
	 	bottom_btn4.setOnClickListener(this);
	 	bottom_btn5.setOnClickListener(this);
		Activityadpter = new SearchGiftAdapt();
		// Both builders are kept and reused; their confirm button only closes the dialog, because
		// a choice takes effect as soon as it is tapped.
		builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		
		builder2 = new AlertDialog.Builder(this);
		builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		showLv.setAdapter(Activityadpter);
		showLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				// The "more" footer row has no gift behind it.
				if (arg2 >= ActivityList.size()) {
					return;
				}
				intent.setClass(P11_search.this, P13_giftdetails.class);
				// The detail screen reads this "Id" value to know which gift to load.
				myApplication.setCategoryHashValue("Id", ActivityList.get(arg2).getId());
				startActivityFinish(intent);
			}
			
		});
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override

		public void onClick(View v) {
			switch (v.getId()) {
			//执行搜索事件
			case R.id.search_11:

				// Clearing comes first because the handler appends replies; without it, a new
				// search would be shown below the old results.
				ActivityList.clear();
				Activityadpter.notifyDataSetChanged();
				//执行数据的获取
				pages = 1;
				getData(pages,number);
				break;
			//点击礼品分类显示分类的dialog框
			case R.id.giftsearch:
				oncreatdialog();
				break;
			//点击积分显示分类的dialog框
			case R.id.pricesearch:
				oncreatdialog2();
				break;
			}


		}				
	};
	//礼品分类的dialog
	public void oncreatdialog() {
		// The items are set again on each opening with the current categoryChoice, so the last
		// pick is shown as checked.
		builder.setSingleChoiceItems(categoryNames, categoryChoice, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				categoryChoice = which;
				// Position 0 is the all-categories entry and the others are shifted by one, so
				// position 3 maps to category list index 2.
				if(which == 0){
					categoryId = "0";
				}else {
					categoryId = myApplication.getGiftCategoryList().get(which -1).getCategoryId();
				}

			}
		});
		builder.show();
	}
	public void oncreatdialog2() {
		builder2.setSingleChoiceItems(point, pointChoice, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pointChoice = which;
				// The key at the same index as the tapped label becomes the priceId sent with the
				// next search.
				pointId = pointIds[which];

			}
		});
		builder2.show();
	}

	Myhandler handler = new Myhandler(this){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			//得到数据接口返回的数据
			case 0:
				// Each page is appended, so after page two the list holds both pages.
				ActivityList.addAll((List<SearchGift>) msg.obj);
				// The not-found dialog opens only when no results have been gathered at all, not
				// when a later page is empty.
				if(ActivityList.size()==0){
					createdialog3();
				}
				Activityadpter.notifyDataSetChanged();
				if(pages>1){
					// On later pages the list scrolls to the fifth row from the end; for example,
					// two full pages give 20 rows and position 15.
					showLv.setSelection(ActivityList.size()-5);
					showLv.setSelected(true);
				}

				progressDialog.dismiss();
				break;
			case 5:
				// A failed search closes the progress dialog and shows the usual refresh dialog.
				progressDialog.dismiss();
				super.handleMessage(msg);
				break;
			}
		}
	};
	public class SearchGiftAdapt extends BaseAdapter{
		private LayoutInflater mInflater = getLayoutInflater();
		private List<SearchGift> list ;
		ImageView iv1;
		TextView tv1;
		TextView tv2; 
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		private View refer;

		@Override
		public int getCount() {
			// The footer row is counted only when there are results, so an empty list shows no
			// rows at all.
			return ActivityList.size() == 0 ? 0:ActivityList.size()+1;
		}

		@Override
		public Object getItem(int arg0) {
			// Item lookup is not used here; the click listener reads ActivityList by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View convertView1;
			// The position just past the last gift is the footer row.
			if(position == ActivityList.size()){
				convertView1 = mInflater.inflate(R.layout.p57_item_button, null);
				refer = convertView1.findViewById(R.id.refer);
				
				refer.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Loads the next page; getData reads the keyword box and the filter fields
						// again, as they stand at the moment of the tap.
						pages++;
						getData(pages,number);
					}
				});

				// A total under 10 results means the first page was not full, so no further page
				// is offered; for example, 7 results hide the button.
				if(ActivityList.size()<10){
					refer.setVisibility(View.GONE);
				}
			}else{

				// A new row view is inflated on each call and filled from the gift at this
				// position.
				convertView1 = mInflater.inflate(R.layout.search_list, null);
				iv1 = (ImageView)convertView1.findViewById(R.id.image_search);
				tv1 = (TextView)convertView1.findViewById(R.id.tv_search_1);
				tv2 = (TextView)convertView1.findViewById(R.id.tv_search_2);
				tv3 = (TextView)convertView1.findViewById(R.id.tv_search_3);
				tv4 = (TextView)convertView1.findViewById(R.id.tv_search_4);
				
				SimpleImageLoader.showImg(iv1,ActivityList.get(position).getAvatar(),false);
				tv1.setText(ActivityList.get(position).getName());
				tv2.setText(ActivityList.get(position).getPrice());
				tv3.setText(ActivityList.get(position).getStockAmount());
				tv4.setText(ActivityList.get(position).getUnit());
			}

			return convertView1;
		}

	}
	
	protected void onResume() {
	    super.onResume();
	    bottom_btn3.setBackgroundResource(R.drawable.bottom_31);
	}

	//获取搜索的数据
	public void getData(int pageNo,int pageSize){
		// The progress dialog shown here is closed by the handler's case 0 or case 5.
		progressDialog.show();
		ArrayList<String> parameters = new ArrayList<String>();
		parameters.add("keyword="+search_edit.getText().toString());
		parameters.add("categoryId="+categoryId);
		parameters.add("priceId="+pointId);

		// The decor view can be null before the window is built, so the keyboard is hidden only
		// when that view exists.
		View view = getWindow().peekDecorView();
		if(view != null)
		{
			InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(),0);
		}

		// Paging travels in the query string, while the keyword and the filters go in the separate
		// parameter list.
		String methodName = "mallService/searchGift?pageNo="+pageNo+"&pageSize="+pageSize;
		// The reply arrives later in handler, not within this call.
		new SearchGiftDown(handler, methodName, parameters).start();

	}
	
	/**
	 * Offers a choice after an empty search: confirm opens a new search screen and cancel opens
	 * the shop screen.
	 */
	public void createdialog3(){
		
		AlertDialog.Builder builder = new Builder(this);
		builder.setIcon(null);
		builder.setMessage("搜索物品不存在,按确定刷新，按取消返回上一界面");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P11_search.this,
						P11_search.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent it = new Intent(P11_search.this,
						P09_ecshop.class);
				startActivity(it);
				overridePendingTransition(0, 0);
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

}
