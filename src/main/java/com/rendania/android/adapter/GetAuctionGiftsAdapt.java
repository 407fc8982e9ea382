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

/**
 * One row per gift showing image, name, stock, current price and price. Views are cached in a
 * holder via setTag.
 */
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
	 * Only swaps the reference. The caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(List<GetAuctionGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is read from the tag only for recycled rows. The next block creates it for
		// new ones, so m is never null below.
		holder m = null;
		if (convertView != null) {
			m = (holder) convertView.getTag();
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.addsale_list, null);
			m = new holder();
			m.iv1 =(ImageView) convertView.findViewById(R.id.addsale_im);
			m.tv1 = (TextView)convertView.findViewById(R.id.addsale_tv_giftName);
			m.tv2 = (TextView) convertView.findViewById(R.id.addsale_tv_activityStock);
			m.tv3 = (TextView) convertView.findViewById(R.id.addsale_tv_currentprice);
			m.tv4 = (TextView) convertView.findViewById(R.id.addsale_tv_price);
			
			convertView.setTag(m);
		}
		// Visibility is set again on every bind, because a recycled row keeps whatever state its
		// previous item left.
		m.iv1.setVisibility(View.VISIBLE);
		SimpleImageLoader.showImg(m.iv1, list.get(position).getAvatar(), false);
		m.tv1.setText(list.get(position).getName());
		// The stock amount goes into the view with the activityStock id.
		m.tv2.setText(list.get(position).getStockAmount());
		m.tv3.setText(list.get(position).getCurrentPrice());
		m.tv4.setText(list.get(position).getPrice());
		return convertView;

	}

	class holder {
		ImageView iv1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;

	}
}
