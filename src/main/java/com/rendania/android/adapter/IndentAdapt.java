/*
 * Lists the preferential cart kept in MyApplication and lets the user edit each item's count in
 * place. Rows read myApplication.getAddToPreferentialCartList() on every call, so the adapter
 * keeps no list of its own until an edit happens. Each edit parses the field, sends the count to
 * the supplied Handler as message 0, then writes it back into the cart item and stores the list in
 * the application again.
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

import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.imgCache.MyApplication;

import java.util.List;

import ttl.com.cn.R;

public class IndentAdapt extends BaseAdapter{

	private LayoutInflater mInflater;
	/**
	 * Last parsed count, shared by the watchers of all rows; each edit overwrites it before using
	 * it.
	 */
	private int count = 0;
	private List<AddToPreferentialCart> list;
	private MyApplication myApplication;
	private Handler handler;
	
	/**
	 * No list is passed: the cart comes from mApplication, and mHandler receives every edited
	 * count.
	 */
	public IndentAdapt(Context context, MyApplication mApplication, Handler mHandler) {
		this.handler = mHandler;
		mInflater = LayoutInflater.from(context);
		this.myApplication = mApplication;
	}

	@Override
	public int getCount() {
		// The row count follows the application's cart size at the moment of the call.
		return myApplication.getAddToPreferentialCartList().size();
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

		// A new row is inflated on every call and convertView is not reused, so each row gets its
		// own EditText and its own watcher.
		View row = mInflater.inflate(R.layout.indent_list, null);
		TextView tv_indent_list_name = (TextView) row
				.findViewById(R.id.tv_indent_list_name);
		TextView tv_indent_list_edit = (TextView) row
				.findViewById(R.id.tv_indent_list_edit);
		TextView tv_indent_list_price = (TextView) row
				.findViewById(R.id.tv_indent_list_price);
		// Looks up the same id as tv_indent_list_edit, so both names refer to one view, and the
		// cast needs that view to be an EditText.
		final EditText tv_indent_list_edit1 = (EditText) row
				.findViewById(R.id.tv_indent_list_edit);

		tv_indent_list_name.setText(myApplication.getAddToPreferentialCartList().get(position).getGiftName());
		tv_indent_list_edit.setText(myApplication.getAddToPreferentialCartList().get(position).getCount());
		tv_indent_list_price.setText(myApplication.getAddToPreferentialCartList().get(position).getPreferentialPrice());
		
		
		// The text is set before the watcher is added, so filling the row does not send a count or
		// change the cart.
		tv_indent_list_edit1.setText(myApplication.getAddToPreferentialCartList().get(position).getCount());
		tv_indent_list_edit1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text counts as 0, and so does text that is no int (non-digits or values
				// beyond int range).
				if (s == null || s.length() == 0) {
					count = 0;
				}else {
					try {
						count = Integer.valueOf(s.toString());
					} catch (NumberFormatException e) {
						count = 0;
					}
				}
				
				// Message what is 0 and obj is the boxed count; typing 12 sends obj 12.
				handler.obtainMessage(0, count).sendToTarget();
				
				// Fetches the cart again, changes the item at this row's position in place and
				// stores the list back; the count is kept as a string, so 12 becomes "12".
				list = myApplication.getAddToPreferentialCartList();
				AddToPreferentialCart addtocart = list.get(position);
				addtocart.setCount("" + count);
				myApplication.setAddToPreferentialCartList(list);
			}
		});
		return row;
	}

}
