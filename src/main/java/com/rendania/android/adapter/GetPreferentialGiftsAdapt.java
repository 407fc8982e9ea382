/*
 * Binds a list of GetPreferentialGifts to crazyshopping_list rows: an image, gift name,
 * preferential price, regular price, activity stock, exchange limit and unit. Each row is inflated
 * once and its seven child views are cached in a holder kept as the view tag; every getView call
 * then refills them from list.get(position). The regular price is shown with a strike-through that
 * stays on recycled rows.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetPreferentialGifts;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetPreferentialGiftsAdapt extends BaseAdapter{

	
	private LayoutInflater mInflater;
	private List<GetPreferentialGifts> list;
	/**
	 * Keeps the list by reference; getCount and getView read it on each call, so it must be
	 * non-null.
	 */
	public GetPreferentialGiftsAdapt(Context context,
			List<GetPreferentialGifts> list) {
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
	 * Replaces the list without notifying the view, so the caller has to trigger the refresh.
	 */
	public void setList(List<GetPreferentialGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder that the tag of a recycled row carries, skipping the findViewById
		// calls.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.crazyshopping_list, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.crazy_im);
			holder.tv1 = (TextView) convertView.findViewById(R.id.crazy_tv_giftName);
			holder.tv2 = (TextView) convertView.findViewById(R.id.crazy_tv_preferentialPrice);
			holder.tv3 = (TextView) convertView.findViewById(R.id.crazy_tv_price);
			holder.tv4 = (TextView) convertView.findViewById(R.id.crazy_tv_activityStock);
			holder.tv5 = (TextView) convertView.findViewById(R.id.crazy_tv_exchangeLimit);
			holder.tv6 = (TextView) convertView.findViewById(R.id.crazy_tv_unit);
			// setFlags replaces all paint flags with the strike-through flag; it runs only at
			// inflation, since reused rows keep their paint.
			holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			convertView.setTag(holder);
		}
		// Resets visibility on every bind so a reused row never carries over a hidden image.
		holder.iv1.setVisibility(View.VISIBLE);
		SimpleImageLoader.showImg(holder.iv1, list.get(position).getAvatar(), false);
		// Fields map in order: tv1 name, tv2 preferential price, tv3 regular price, tv4 stock, tv5
		// exchange limit, tv6 unit.
		holder.tv1.setText(list.get(position).getGiftName());
		holder.tv2.setText(list.get(position).getPreferentialPrice());
		holder.tv3.setText(list.get(position).getPrice());
		holder.tv4.setText(list.get(position).getActivityStock());
		holder.tv5.setText(list.get(position).getExchangeLimit());
		holder.tv6.setText(list.get(position).getUnit());
		return convertView;
	}

	class holder {
		ImageView iv1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
	}
}
