/*
 * Binds a list of GetSubtractAuctionGifts to sub_list rows showing a picture, name, activity
 * stock, current price and start price. Each row is inflated once, its child views cached in a
 * holder stored as the view tag, and refilled from list.get(position) on every getView call. Its
 * image is loaded through SimpleImageLoader with the flag set to true.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetSubtractAuctionGifts;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetSubtractAuctionGiftsAdapt extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<GetSubtractAuctionGifts> list;

	/**
	 * Keeps the list by reference; it must be non-null since getCount reads its size.
	 */
	public GetSubtractAuctionGiftsAdapt(Context context,
			List<GetSubtractAuctionGifts> list) {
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
	 * Replaces the list without notifying the view; the caller triggers the redraw.
	 */
	public void setList(List<GetSubtractAuctionGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row carries its holder as the tag, so only new rows run findViewById.
		holder holder = convertView != null ? (holder) convertView.getTag()
				: null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sub_list, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.sub_im);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.sub_tv_giftName);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.sub_tv_activityStock);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.sub_tv_currentprice);
			holder.tv4 = (TextView) convertView
					.findViewById(R.id.sub_tv_price);
			convertView.setTag(holder);
		}
		holder.iv1.setVisibility(View.VISIBLE);
		// Passes true as the last argument, where the other gift adapters pass false.
		SimpleImageLoader.showImg(holder.iv1, list.get(position).getPicture(), true);
		holder.tv1.setText(list.get(position).getName());
		holder.tv2.setText(list.get(position).getActivityStock());
		// tv3 shows the current price; tv4, in the sub_tv_price view, shows the start price.
		holder.tv3.setText(list.get(position).getCurrentPrice());
		holder.tv4.setText(list.get(position).getStartPrice());
		return convertView;
	}

	class holder {
		ImageView iv1;
		TextView tv1, tv2, tv3, tv4, tv5;
	}

}
