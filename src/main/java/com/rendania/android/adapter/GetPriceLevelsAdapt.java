/*
 * Shows a list of GetPriceLevels as groupjieti_list rows, each with an end count and a price and
 * no image. Rows are recycled through a holder stored as the view tag and refilled from
 * list.get(position) on each getView call.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetPriceLevels;

import java.util.List;

import ttl.com.cn.R;

public class GetPriceLevelsAdapt extends BaseAdapter{

	
	private LayoutInflater mInflater;
	private List<GetPriceLevels> list;
	
	/**
	 * Keeps the caller's list by reference; it must be non-null since getCount reads its size.
	 */
	public GetPriceLevelsAdapt(Context context,
			List<GetPriceLevels> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the backing list only; the view redraws after the caller notifies the adapter.
	 */
	public void setList(List<GetPriceLevels> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds its holder in the tag, so only new rows run the lookups.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.groupjieti_list, null);
			holder = new holder();
			holder.tv1 = (TextView) convertView.findViewById(R.id.jieti_endcount);
			holder.tv2 = (TextView) convertView.findViewById(R.id.jieti_price);
			convertView.setTag(holder);
		}
		// tv1 gets the end count and tv2 the price of the item at this position.
		holder.tv1.setText(list.get(position).getEndCount());
		holder.tv2.setText(list.get(position).getPrice());
		return convertView;
	}


	class holder {
		ImageView iv1;
		TextView tv1;
		TextView tv2;
	}
}
