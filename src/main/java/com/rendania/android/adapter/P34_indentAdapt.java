/*
 * Shows the cart list held by MyApplication as editable rows with name, count and price, plus
 * minus, add and delete buttons. The adapter keeps no copy of its own: getCount and getView read
 * getAddToGroupCartList() each time. Each minus or add click writes the new count back through
 * setAddToGroupCartList, and every click posts a what=0 message with the count to the handler and
 * calls notifyDataSetChanged to redraw. The count field is shared by all rows and holds the value
 * from whichever row was changed last.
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
import android.widget.TextView;
import android.widget.Toast;

import com.rendania.android.entity.AddToGroupCart;
import com.rendania.android.imgCache.MyApplication;

import java.util.List;

import ttl.com.cn.R;

public class P34_indentAdapt extends BaseAdapter {
	private int count = 0;
	private LayoutInflater mInflater;
	private MyApplication myApplication;
	private List<AddToGroupCart> list;
	private Handler handler;

	public P34_indentAdapt(Context context, MyApplication myApplication,
			Handler handler) {
		this.handler = handler;
		this.mInflater = LayoutInflater.from(context);
		this.myApplication = myApplication;
	}

	@Override
	public int getCount() {
		return myApplication.getAddToGroupCartList().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a new row and ignores convertView, so no row view is reused.
		convertView = mInflater.inflate(R.layout.p34_indent_list, null);
		TextView tv1 = (TextView) convertView
				.findViewById(R.id.tv_34_indent_list_name);
		TextView tv2 = (TextView) convertView
				.findViewById(R.id.tv_34_indent_list_edit);
		TextView tv3 = (TextView) convertView
				.findViewById(R.id.tv_34_indent_list_price);
		Button btn_del = (Button) convertView
				.findViewById(R.id.tv_34_indent_list_btn);
		EditText et = (EditText) convertView
				.findViewById(R.id.tv_34_indent_list_edit);
		Button btn_minus = (Button) convertView
				.findViewById(R.id.tv_34_indent_list_plus_btn);
		Button btn_add = (Button) convertView
				.findViewById(R.id.tv_34_indent_list_add_btn);
		tv1.setText(myApplication.getAddToGroupCartList().get(position)
				.getGiftName());
		tv2.setText(myApplication.getAddToGroupCartList().get(position)
				.getCount());
		tv3.setText(myApplication.getAddToGroupCartList().get(position)
				.getPrice());
		et.setText(myApplication.getAddToGroupCartList().get(position)
				.getCount());
		// This button lowers the row's count but never below 1: 3 becomes 2, and 1 stays 1.
		btn_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored count is a string, so it is parsed here and written back as text with
				// count + "".
				count = Integer.parseInt(myApplication.getAddToGroupCartList().get(position).getCount());
				if (count <= 1) {
					count = 1;
				} else {
					count--;
				}
				list = myApplication.getAddToGroupCartList();
				list.get(position).setCount(count + "");
				myApplication.setAddToGroupCartList(list);
				handler.obtainMessage(0, count).sendToTarget();
				notifyDataSetChanged();

			}
		});
		btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				count = Integer.parseInt(myApplication.getAddToGroupCartList().get(position).getCount());
				// Add raises the count by one, and a stored value of 0 or below restarts at 1, so
				// "0" becomes 1 and "4" becomes 5.
				if (count <= 0) {
					count = 1;
				} else {
					count++;
				}
				System.out.println("position:" + position);
				list = myApplication.getAddToGroupCartList();
				list.get(position).setCount(count + "");
				myApplication.setAddToGroupCartList(list);
				handler.obtainMessage(0, count).sendToTarget();
				notifyDataSetChanged();
			}
		});
		btn_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position captured when this row was drawn is used for the removal, and
				// notifyDataSetChanged right after redraws the rows so the positions they capture
				// match the list again.
				myApplication.getAddToGroupCartList().remove(position);
				Toast.makeText(myApplication.getApplicationContext(),
						"删除了一件商品", Toast.LENGTH_SHORT).show();
				// The message sent on delete carries the shared count: the value from the last
				// minus or add click on any row, or 0 if there has been none yet.
				handler.obtainMessage(0, count).sendToTarget();
				notifyDataSetChanged();

			}
		});
		return convertView;
	}
}
