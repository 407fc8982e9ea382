/*
 * Binds a list of GetMiaoShaGifts to onehit_list rows showing a loaded image, gift name, sale
 * price, regular price and activity stock. Each row view is inflated once, its children cached in
 * a holder stored as the view tag, and refilled from list.get(position) on every getView call. The
 * regular price is drawn struck through.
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

import com.rendania.android.entity.GetMiaoShaGifts;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetMiaoShaGiftsAdapt extends BaseAdapter{

	
	private LayoutInflater mInflater;
	private List<GetMiaoShaGifts> list;
	/**
	 * Holds the caller's list by reference, so later changes to it show after the adapter is
	 * notified; the list must be non-null because getCount calls size on it.
	 */
	public GetMiaoShaGiftsAdapt(Context context,
			List<GetMiaoShaGifts> list) {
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

	public void setList(List<GetMiaoShaGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder as the tag, so the lookups below run only for
		// new rows.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.onehit_list, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.onehit_im);
			holder.tv1 = (TextView) convertView.findViewById(R.id.onehit_tv_giftName);
			holder.tv2 = (TextView) convertView.findViewById(R.id.onehit_tv_miaoShaPrice);
			holder.tv3 = (TextView) convertView.findViewById(R.id.onehit_tv_price);
			holder.tv4 = (TextView) convertView.findViewById(R.id.onehit_tv_activityStock);
			// Set once at inflation, and recycled rows keep it. setFlags replaces the paint's
			// whole flag set with the strike-through flag instead of adding to it.
			holder.tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			convertView.setTag(holder);
		}
		// Forces the image visible on every bind, whatever state a recycled row was left in.
		holder.iv1.setVisibility(View.VISIBLE);
		SimpleImageLoader.showImg(holder.iv1, list.get(position).getAvatar(), false);
		holder.tv1.setText(list.get(position).getGiftName());
		holder.tv2.setText(list.get(position).getMiaoShaPrice());
		holder.tv3.setText(list.get(position).getPrice());
		holder.tv4.setText(list.get(position).getActivityStock());
		return convertView;
	}

	class holder {
		ImageView iv1;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
	}
}
