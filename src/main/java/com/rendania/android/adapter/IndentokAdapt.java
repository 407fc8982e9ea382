/*
 * Lists the cart kept in MyApplication and lets the user edit each item's count in place. Rows
 * read myApplication.getAddToCartList() on each call, showing gift name, count and price. Each
 * edit parses the field, sends the count to the supplied Handler as message 0, then writes it into
 * the cart item and stores the list in the application again; text that does not parse changes
 * nothing.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.rendania.android.entity.AddToCart;
import com.rendania.android.imgCache.MyApplication;

import java.util.List;

import ttl.com.cn.R;

public class IndentokAdapt extends BaseAdapter{


	private LayoutInflater mInflater;
	/**
	 * Last parsed count, shared by the watchers of every row and overwritten on each edit.
	 */
	private int count = 0;
	private List<AddToCart> list;
	private MyApplication myApplication;
	private Handler handler;
	
	/**
	 * The cart is read from mApplication, not passed in; mHandler receives each edited count.
	 */
	public IndentokAdapt(Context context, MyApplication mApplication, Handler mHandler) {
		this.handler = mHandler;
		mInflater = LayoutInflater.from(context);
		this.myApplication = mApplication;
	}

	@Override
	public int getCount() {
		// The row count follows the application's cart size when the view asks.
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

		// Inflates a new row on every call without using convertView, so each row owns its
		// EditText and watcher.
		View view2 = mInflater.inflate(R.layout.indentok_list, null);
		TextView tv_indentok_list_name = (TextView) view2
				.findViewById(R.id.tv_indentok_list_name);
		TextView tv_indentok_list_edit = (TextView) view2
				.findViewById(R.id.tv_indentok_list_edit);
		TextView tv_indentok_list_price = (TextView) view2
				.findViewById(R.id.tv_indentok_list_price);
		// Same id as tv_indentok_list_edit, so both names point at one view; the cast needs it to
		// be an EditText.
		final EditText tv_indentok_list_edit1 = (EditText) view2
				.findViewById(R.id.tv_indentok_list_edit);

		tv_indentok_list_name.setText(myApplication.getAddToCartList().get(position).getGiftName());
		tv_indentok_list_edit.setText(myApplication.getAddToCartList().get(position).getCount());
		tv_indentok_list_price.setText(myApplication.getAddToCartList().get(position).getPrice());
		
		// Setting the text before adding the watcher keeps this first fill from sending a message
		// or rewriting the cart.
		tv_indentok_list_edit1.setText(myApplication.getAddToCartList().get(position).getCount());
		
		tv_indentok_list_edit1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field means 0. Text that is not an int, such as a number past the int
				// range, is ignored and the item keeps its last count.
				if (s == null || s.length() == 0) {
					count = 0;
				}else {
					try {
						count = Integer.valueOf(s.toString());
					} catch (NumberFormatException e) {
						return;
					}
				}
				
				// Sends what 0 with the boxed count as obj; clearing the field sends 0, typing 7
				// sends 7.
				handler.obtainMessage(0, count).sendToTarget();
				
				// Reads the cart again, updates the item at this position in place and stores the
				// list back, with the count as a string such as "7".
				list = myApplication.getAddToCartList();
				AddToCart addtocart = list.get(position);
				addtocart.setCount("" + count);
				myApplication.setAddToCartList(list);
			}
		});
		return view2;
	}

}
