/*
 * Keeps one growing list, myFavorites, as the data behind BoxAdapter and fills it from
 * MyFavoritesDown replies delivered to handler. pages counts how many pages of number rows have
 * been requested, and the footer row asks for the next one. A row's delete button sends
 * MyFavoritesDeleteDown through the same handler, which tells the two replies apart by msg.what.
 * Tapping a row stores the gift id in myApplication under "Id" and opens P13_giftdetails.
 */
package com.rendania.android.activity;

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

import com.rendania.android.download.MyFavoritesDeleteDown;
import com.rendania.android.download.MyFavoritesDown;
import com.rendania.android.entity.MyFavorites;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.ArrayList;

import ttl.com.cn.R;

/**
 * Paged list of the user's favorites, with delete on each row. New pages are appended; a delete
 * reloads the pages shown so far.
 */
public class P62_mycollect extends BaseActivity{
	private Button bottom_btn1;
	private Button bottom_btn2;
	private Button bottom_btn3;
	private Button bottom_btn4;
	private Button bottom_btn5;
	private Button title_btn1;
	private TextView tv;
	private ListView favorites_listview;
	private BoxAdapter collectAdapter;
	private ArrayList<MyFavorites> myFavorites = new ArrayList<MyFavorites>();
	/**
	 * Position of the row whose delete is in flight, or -1 when none is; it is reset after each
	 * delete reply.
	 */
	private int deleteIndex = -1;
	/**
	 * Pages requested so far, starting at 1. Together with number rows per page, it sizes the
	 * reload after a delete.
	 */
	private int pages = 1;
	private int number = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p62_mycollect);
		hideBottom();
		
		title_btn1 = (Button)findViewById(R.id.title_btn1);

		// The list request starts before collectAdapter exists. Because the case 0 reply calls
		// notifyDataSetChanged on it, that reply must be handled after onCreate finishes.
		getData(pages, number);

		favorites_listview = (ListView)findViewById(R.id.favorites_listview);
		collectAdapter = new BoxAdapter();
	
		favorites_listview.setAdapter(collectAdapter);
		
		favorites_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
				// The "more" footer row has no favorite behind it.
				if (position >= myFavorites.size()) {
					return;
				}
				// The gift id is passed through myApplication under "Id", not as an intent extra.
				myApplication.setCategoryHashValue("Id", myFavorites.get(position).getGiftId());
				Intent intent = new Intent();
				intent.setClass(P62_mycollect.this, P13_giftdetails.class);
				startActivityFinish(intent);
			}
		});
		
		
		bottom_btn1 = (Button)findViewById(R.id.bottom_btn1);
		bottom_btn2 = (Button)findViewById(R.id.bottom_btn2);
		bottom_btn3 = (Button)findViewById(R.id.bottom_btn3);
		bottom_btn4 = (Button)findViewById(R.id.bottom_btn4);
		bottom_btn5 = (Button)findViewById(R.id.bottom_btn5);
		
		bottom_btn1.setOnClickListener(this);
		bottom_btn2.setOnClickListener(this);
		bottom_btn3.setOnClickListener(this);
		bottom_btn4.setOnClickListener(this);
		bottom_btn5.setOnClickListener(this);
		
		tv = (TextView)findViewById(R.id.title_tv);
		tv.setText("我的收藏");

		title_btn1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}
	

    
    public class BoxAdapter extends BaseAdapter{
		private TextView price;
		private TextView unit;
		private TextView giftName;
		private ImageView giftAvatar;
		private Button delete;
		private View refer;
		private LayoutInflater layoutInflater = getLayoutInflater();


		@Override
		public int getCount() {
			// One extra position is added for the footer row, but only once there is data: 0
			// favorites give 0 rows, and 10 give 11.
			return myFavorites.size() == 0 ? 0 : myFavorites.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			// Position size() is the footer. Every view is inflated fresh and convertView is not
			// reused, so the view fields above only point at the last row built.
			if (position == myFavorites.size()) {
				view = layoutInflater.inflate(R.layout.p57_item_button, null);
				refer = view.findViewById(R.id.refer);
				refer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The page is advanced before the request, so each reply appends page 2, 3
						// and so on to myFavorites.
						pages ++ ;
						getData(pages, number);				
					}
				});
				// The footer is hidden while fewer than 10 favorites are loaded in total, for
				// example after a first page of 7. The limit is the literal 10, not number.
				if (myFavorites.size() < 10) {
					refer.setVisibility(View.GONE);
				}
			} else {
				view = layoutInflater.inflate(R.layout.p62_item, null);
				giftName = (TextView)view.findViewById(R.id.giftName);
				price = (TextView)view.findViewById(R.id.price);
				unit= (TextView)view.findViewById(R.id.unit);
				giftAvatar = (ImageView)view.findViewById(R.id.giftAvatar);
				delete = (Button)view.findViewById(R.id.delete);
				SimpleImageLoader.showImg(giftAvatar, myFavorites.get(position).getGiftAvatar(), false);
				giftName.setText(myFavorites.get(position).getGiftName());
				price.setText(myFavorites.get(position).getPrice());
				unit.setText("分/" + myFavorites.get(position).getUnit());
				// The tag carries the row position to the click handler, which reads it back
				// through its string form.
				delete.setTag(position);
				delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The collectId is looked up from the list as it stands at click time.
						deleteIndex = Integer.valueOf(v.getTag() + "");
						ArrayList<String> parameters = new ArrayList<String>();
						parameters.add("collectId=" + myFavorites.get(deleteIndex).getCollectId());
						progressDialog.show();
						MyFavoritesDeleteDown down = new MyFavoritesDeleteDown(handler, "userService/deleteFavorite", parameters, myApplication.getSessionID(), myApplication);
						down.start();
					}
				});
			}	
			return view;
		}
    	
    }
    
    /**
	 * 获取收藏数据
	 * 
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            一页的数量
	 */
	private void getData(int pageNo, int pageSize) {
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("pageNo=" + pageNo);
		arrayList.add("pageSize=" + pageSize);
		progressDialog.show();
		MyFavoritesDown d = new MyFavoritesDown(handler, "userService/myFavorites",
				arrayList, myApplication.getSessionID(), myApplication);
				d.start();
	}
	
    Myhandler handler = new Myhandler(P62_mycollect.this) {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				// Pages are appended in reply order, and the list is only cleared after a
				// successful delete.
				myFavorites.addAll((ArrayList<MyFavorites>) msg.obj);
				collectAdapter.notifyDataSetChanged();
				break;
			case 2:
				progressDialog.dismiss();
				// Delete reply. Only the exact text "OK" counts as success. Then all pages viewed
				// so far are reloaded in one request, so the list and the next page follow the
				// server's list without the deleted row.
				if (msg.obj.toString().equals("OK")) {
					myFavorites.clear();
					collectAdapter.notifyDataSetChanged();
					myToast("删除成功!");
					// A single request for pageNo 1 with pageSize number*pages refills everything
					// seen. After three pages it asks for 30 rows, and because pages stays 3, the
					// next footer tap asks for page 4 of 10.
					getData(1, number * pages);
				} else {
					myToast("删除失败!");
				}
				deleteIndex = -1;
				break;
			}
		}
	};
}
