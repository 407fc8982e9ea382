/*
 * Binds a list of GetTogetherBuyGifts to groupbuy_list rows showing an image, name, price, current
 * price, stock amount, unit and participant count. Each row view is inflated once and its seven
 * child views are cached in a holder stored as the view tag. Every getView call refills them from
 * list.get(position), and the image is loaded through SimpleImageLoader.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetTogetherBuyGifts;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GroupBuyListAdapter extends BaseAdapter{

	
	private LayoutInflater mInflater;
	private List<GetTogetherBuyGifts> list;

	/**
	 * Keeps the caller's list by reference; getCount and getView read it on each call, so it must
	 * be non-null.
	 */
	public GroupBuyListAdapter(Context context,
			List<GetTogetherBuyGifts> list) {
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
	 * Swaps the backing list only; rows update after the caller notifies the adapter.
	 */
	public void setList(List<GetTogetherBuyGifts> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder from a recycled row's tag, so the seven lookups run only for newly
		// inflated rows.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.groupbuy_list, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.group_buy_image);
			holder.tv1 = (TextView) convertView.findViewById(R.id.group_buy_name_tv);
			holder.tv2 = (TextView) convertView.findViewById(R.id.group_buy_price_tv);
			holder.tv3 = (TextView) convertView.findViewById(R.id.group_buy_currentprice_tv);
			holder.tv4 = (TextView) convertView.findViewById(R.id.group_buy_count_tv);
			holder.tv5 = (TextView) convertView.findViewById(R.id.group_buy_util_tv);
			holder.tv6 = (TextView) convertView.findViewById(R.id.group_buy_participantsNo_tv);
			convertView.setTag(holder);
		}
		// Resets visibility on every bind so a reused row always shows its image.
		holder.iv1.setVisibility(View.VISIBLE);
		SimpleImageLoader.showImg(holder.iv1, list.get(position).getAvatar(), false);
		// Fields map in order: tv1 name, tv2 price, tv3 current price, tv4 stock amount, tv5 unit,
		// tv6 participants.
		holder.tv1.setText(list.get(position).getName());
		holder.tv2.setText(list.get(position).getPrice());
		holder.tv3.setText(list.get(position).getCurrentPrice());
		holder.tv4.setText(list.get(position).getStockAmount());
		holder.tv5.setText(list.get(position).getUnit());
		holder.tv6.setText(list .get(position).getParticipantsNo());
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
