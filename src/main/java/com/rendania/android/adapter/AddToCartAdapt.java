/*
 * Shows each entry of the cart list kept in MyApplication as a row with picture, name, count,
 * price and unit, plus minus, plus and delete buttons. The adapter keeps no copy: getCount and
 * getView read the shared list on every call. Each button click changes the shared list, sends
 * message what 2 to the handler, and calls notifyDataSetChanged so the rows are rebuilt. Every
 * getView call inflates a new row and ignores convertView, so each row's listeners capture only
 * its own position.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendania.android.entity.AddToCart;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class AddToCartAdapt extends BaseAdapter {
	private LayoutInflater mInflater;
	private MyApplication myApplication;
	private Handler handler;
	private List<AddToCart> list;
	/** The count being changed: the minus and plus buttons first load it from their own row's item. */
	private int count=0;
	public AddToCartAdapt(Context context, MyApplication app, Handler handler) {
		this.handler = handler;
		mInflater = LayoutInflater.from(context);
		this.myApplication = app;
	}

	@Override
	public int getCount() {

		return myApplication.getAddToCartList().size();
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
			convertView = mInflater.inflate(R.layout.cart_list, null);
			final ImageView iv1 = (ImageView) convertView
					.findViewById(R.id.cart_list_im);
			TextView tv1 = (TextView) convertView.findViewById(R.id.cart_list_name);
			// tv2 and et look up the same id, so both refer to the view found for cart_list_edit,
			// and the count is written into it twice.
			TextView tv2=(TextView)convertView.findViewById(R.id.cart_list_edit);
			TextView tv3 =(TextView)convertView.findViewById(R.id.cart_list_price);
			TextView tv4 =(TextView)convertView.findViewById(R.id.tv_list_unit);
			Button btn_del = (Button) convertView.findViewById(R.id.cart_list_btn);
			EditText et=(EditText) convertView.findViewById(R.id.cart_list_edit);
			Button btn_minus=(Button)convertView.findViewById(R.id.cart_list_plus_btn);
			Button btn_add=(Button)convertView.findViewById(R.id.cart_list_add_btn);
			
			
			iv1.setVisibility(View.VISIBLE);

			
			SimpleImageLoader.showImg(iv1, myApplication.getAddToCartList().get(position).getAvatar(), false);
			tv1.setText(myApplication.getAddToCartList().get(position).getGiftName());
			tv2.setText(myApplication.getAddToCartList().get(position).getCount());
			tv3.setText(myApplication.getAddToCartList().get(position).getPrice());
			tv4.setText(myApplication.getAddToCartList().get(position).getUnit());
			et.setText(myApplication.getAddToCartList().get(position).getCount());
			btn_minus.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Loads the count from this row's item because the count field is shared by
					// all rows. The stored count must be a string that parseInt accepts.
					count=Integer.parseInt(myApplication.getAddToCartList().get(position).getCount());
					// Minus stops at 1: 3 becomes 2, while 1, 0 or a negative value becomes 1.
					if (count<=1) {
						count=1;
					}else{
						count--;
						
					}
					list=myApplication.getAddToCartList();
					list.get(position).setCount(count+"");
					myApplication.setAddToCartList(list);
					// The count is boxed into the message's obj. The what value is 2 for minus,
					// plus and delete alike.
					handler.obtainMessage(2, count).sendToTarget();
					notifyDataSetChanged();
					
					
					
				}
			});
			btn_add.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					count=Integer.parseInt(myApplication.getAddToCartList().get(position).getCount());
					// Plus lifts 0 or less straight to 1 and otherwise adds one, so 4 becomes 5.
					if (count<=0) {
						count=1;
					}else{
						count++;
					}
					list=myApplication.getAddToCartList();
					list.get(position).setCount(count+"");
					myApplication.setAddToCartList(list);
					handler.obtainMessage(2, count).sendToTarget();
					notifyDataSetChanged();
					
					
				}
			});
			
			btn_del.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Removing shifts every later item down one place, so the positions captured
					// by other rows are stale until notifyDataSetChanged rebuilds them.
					myApplication.getAddToCartList().remove(position);
					Toast.makeText(myApplication.getApplicationContext(), "删除了一件商品", Toast.LENGTH_SHORT).show();			
					// Here count is the value left by the last minus or plus click on any row, or
					// 0 if there has been none yet.
					handler.obtainMessage(2, count).sendToTarget();
					AddToCartAdapt.this.notifyDataSetChanged();
				}
			});
			

		return convertView;
	}

}
