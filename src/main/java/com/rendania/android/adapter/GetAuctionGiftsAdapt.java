/*
 * Shows gifts from a given list, each row with picture, name, stock amount, current price and
 * price. Rows are recycled: a holder kept in the view's tag caches the image and four text views.
 * Every call refills all of them, so a reused row never keeps the previous item's values.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetAuctionGifts;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetAuctionGiftsAdapt extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetAuctionGifts> list;

	public GetAuctionGiftsAdapt(Context context, List<GetAuctionGifts> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	/**
	 * Only swaps the reference. The caller must call notifyDataSetChanged to redraw.
	 */
	public void setList(List<GetAuctionGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is read from the tag only for recycled rows. The next block creates it for
		// new ones, so holder is never null below.
		holder holder = null;
		if (convertView != null) {
			holder = (holder) convertView.getTag();
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.addsale_list, null);
			holder = new holder();
			holder.iv1 =(ImageView) convertView.findViewById(R.id.addsale_im);
			holder.tv1 = (TextView)convertView.findViewById(R.id.addsale_tv_giftName);
			holder.tv2 = (TextView) convertView.findViewById(R.id.addsale_tv_activityStock);
			holder.tv3 = (TextView) convertView.findViewById(R.id.addsale_tv_currentprice);
			holder.tv4 = (TextView) convertView.findViewById(R.id.addsale_tv_price);
			
			convertView.setTag(holder);
		}
		// Visibility and image are set on every call, recycled rows included.
		holder.iv1.setVisibility(View.VISIBLE);
		SimpleImageLoader.showImg(holder.iv1, list.get(position).getAvatar(), false);
		holder.tv1.setText(list.get(position).getName());
		// Stock goes to tv2, current price to tv3 and price to tv4, matching the ids looked up
		// above.
		holder.tv2.setText(list.get(position).getStockAmount());
		holder.tv3.setText(list.get(position).getCurrentPrice());
		holder.tv4.setText(list.get(position).getPrice());
		return convertView;

	}

	/**
	 * Caches one row's views so recycled rows skip findViewById.
	 */
	class holder {
		ImageView iv1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;

	}
}
