/*
 * Binds a list of GetRecommendGifts to getgift_list rows showing an image loaded by
 * SimpleImageLoader, plus name, price, stock amount and unit. Each row is inflated once, its child
 * views cached in a holder stored as the view tag, and refilled from list.get(position) on every
 * getView call.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetRecommendGifts;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetRecommendGiftsAdapt extends BaseAdapter{

	
	private LayoutInflater mInflater;
	private List<GetRecommendGifts> list;
	/**
	 * Keeps the caller's list by reference; getCount and getView read it live, so it must be
	 * non-null.
	 */
	public GetRecommendGiftsAdapt(Context context,
			List<GetRecommendGifts> list) {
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
	 * Swaps the list only; the caller has to notify the adapter before rows change.
	 */
	public void setList(List<GetRecommendGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row brings its holder in the tag, so the lookups below are skipped for it.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.getgift_list, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.image_getgift);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv_getgift_1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv_getgift_2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv_getgift_3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.tv_getgift_4);
			convertView.setTag(holder);
		}
		// Forces the image visible on every bind, whatever state a reused row had.
		holder.iv1.setVisibility(View.VISIBLE);
		SimpleImageLoader.showImg(holder.iv1, list.get(position).getAvatar(), false);
		// tv1 to tv4 take, in order, the name, price, stock amount and unit of this position's
		// item.
		holder.tv1.setText(list.get(position).getName());
		holder.tv2.setText(list.get(position).getPrice());
		holder.tv3.setText(list.get(position).getStockAmount());
		holder.tv4.setText(list.get(position).getUnit());
		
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
