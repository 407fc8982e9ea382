/*
 * Shows the preferential cart list kept in MyApplication as rows with picture, name, count,
 * preferential price and unit. In each row the count can be typed or changed with minus and plus,
 * and the row can be deleted. Every change writes the new count into the shared list as a string,
 * stores the list back through setAddToPreferentialCartList, and sends message what 2 with the
 * count to the handler. Button clicks also call notifyDataSetChanged to rebuild the rows, but
 * typing does not, so the field keeps what the user typed. Each getView call inflates a fresh row
 * and ignores convertView.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendania.android.entity.AddToPreferentialCart;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class AddToCartCrazyAdapt extends BaseAdapter {
	private LayoutInflater mInflater;
	private MyApplication myApplication;
	private Handler handler;
	private List<AddToPreferentialCart> list;
	/**
	 * The count being changed: the text field sets it, and the minus and plus buttons first load it
	 * from their own row's item.
	 */
	private int count=0;
	public AddToCartCrazyAdapt(Context context, MyApplication app, Handler handler) {
		this.handler = handler;
		mInflater = LayoutInflater.from(context);
		this.myApplication = app;
	}

	@Override
	public int getCount() {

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
			convertView = mInflater.inflate(R.layout.cart_crazyshopping_list, null);
			final ImageView iv1 = (ImageView) convertView
					.findViewById(R.id.crazy_list_im);
			TextView tv1 = (TextView) convertView.findViewById(R.id.crazy_list_name);
			// tv2 and et share the id crazy_list_edit, so both refer to the same view.
			TextView tv2=(TextView)convertView.findViewById(R.id.crazy_list_edit);
			TextView tv3 =(TextView)convertView.findViewById(R.id.crazy_list_price);
			TextView tv4 =(TextView)convertView.findViewById(R.id.crazy_list_unit);
			Button btn_del = (Button) convertView.findViewById(R.id.crazy_list_btn);
			EditText et=(EditText) convertView.findViewById(R.id.crazy_list_edit);
			Button btn_minus=(Button)convertView.findViewById(R.id.crazy_list_plus_btn);
			Button btn_add=(Button)convertView.findViewById(R.id.crazy_list_add_btn);
			
			
			iv1.setVisibility(View.VISIBLE);

			
			SimpleImageLoader.showImg(iv1, myApplication.getAddToPreferentialCartList().get(position).getPicture(), false);
			tv1.setText(myApplication.getAddToPreferentialCartList().get(position).getGiftName());
			tv2.setText(myApplication.getAddToPreferentialCartList().get(position).getCount());
			tv3.setText(myApplication.getAddToPreferentialCartList().get(position).getPreferentialPrice());
			tv4.setText(myApplication.getAddToPreferentialCartList().get(position).getUnit());
			// The text is set before the watcher is attached, so filling the row does not feed
			// back into the shared list. This includes rebuilds after a click.
			et.setText(myApplication.getAddToPreferentialCartList().get(position).getCount());
			//EditText的设置监听
			et.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Empty text becomes 0, and so does text that is no int (non-digits or values
					// beyond int range).
					if(s!=null&&s.length()!=0){
						try {
							// For example, typing "12" stores "12" and sends 12, while typing
							// letters stores "0".
							count=Integer.valueOf(s.toString());
						} catch (NumberFormatException e) {
							count=0;
						}}
					else{
						count=0;
					}
					list=myApplication.getAddToPreferentialCartList();
					// Calling notifyDataSetChanged here would rebuild the row, and with it the
					// field being typed in.
					list.get(position).setCount(count+"");
					myApplication.setAddToPreferentialCartList(list);
					handler.obtainMessage(2, count).sendToTarget();
				}
			});
			btn_minus.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads this row's stored count, which the watcher keeps as a decimal string,
					// because the count field may hold a value from another row.
					count=Integer.parseInt(myApplication.getAddToPreferentialCartList().get(position).getCount());
					// Minus never goes below 1: a typed 0 becomes 1, and 5 becomes 4.
					if (count<=1) {
						count=1;
					}else{
						count--;
						
					}
					list=myApplication.getAddToPreferentialCartList();
					list.get(position).setCount(count+"");
					myApplication.setAddToPreferentialCartList(list);
					handler.obtainMessage(2, count).sendToTarget();
					notifyDataSetChanged();
					
					
					
				}
			});
			btn_add.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					count=Integer.parseInt(myApplication.getAddToPreferentialCartList().get(position).getCount());
					// Plus turns 0 or less into 1 and otherwise adds one, so an emptied field
					// followed by plus gives 1.
					if (count<=0) {
						count=1;
					}else{
						count++;
					}
					list=myApplication.getAddToPreferentialCartList();
					list.get(position).setCount(count+"");
					myApplication.setAddToPreferentialCartList(list);
					handler.obtainMessage(2, count).sendToTarget();
					notifyDataSetChanged();
					
					
				}
			});
			
			btn_del.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Later items move down one place. notifyDataSetChanged then rebuilds the rows
					// so their listeners capture the new positions.
					myApplication.getAddToPreferentialCartList().remove(position);
					Toast.makeText(myApplication.getApplicationContext(), "删除了一件商品", Toast.LENGTH_SHORT).show();			
					// count carries the last value typed or clicked in any row, not anything about
					// the removed item.
					handler.obtainMessage(2, count).sendToTarget();
					AddToCartCrazyAdapt.this.notifyDataSetChanged();
				}
			});
			

		return convertView;
	}

}
