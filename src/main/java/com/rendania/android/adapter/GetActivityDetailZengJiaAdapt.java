/*
 * Shows one row per entry of a given list with member name, auction price and creation time,
 * recycling rows through a holder kept in the view's tag. The time is cut to its first 16
 * characters, parsed by TimeHandler and rebuilt as year-month-day, two spaces, hour:minute.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendania.android.entity.GetActivityDetailZengJia;
import com.rendania.android.helper.TimeHandler;

import java.util.List;

import ttl.com.cn.R;

public class GetActivityDetailZengJiaAdapt extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetActivityDetailZengJia> list;

	public GetActivityDetailZengJiaAdapt(Context context,
			List<GetActivityDetailZengJia> list) {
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
	 * Replaces the list without notifying, so call notifyDataSetChanged afterwards.
	 */
	public void setList(List<GetActivityDetailZengJia> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read from the tag only when a row is recycled. The block below creates it for new rows.
		holder holder = null;
		if (convertView != null) {
			holder = (holder) convertView.getTag();
		}
		// With an empty list, getView returns null instead of a row.
		if (list.size() != 0) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.addsale_detail_list,
						null);
				holder = new holder();
				holder.tv1 = (TextView) convertView.findViewById(R.id.memberName_add);
				holder.tv2 = (TextView) convertView.findViewById(R.id.auctionPrice_add);
				holder.tv3 = (TextView) convertView.findViewById(R.id.createTime_add);
				
				convertView.setTag(holder);
			}
			// substring(0, 16) throws if the stored time is shorter than 16 characters.
			TimeHandler date = TimeHandler.getInstance(list.get(position)
					.getCreateTime().substring(0, 16));
			String createTime = date.getYearStr() + "-" + date.getMonth() + "-"
					+ date.getDay() + "  " + date.getHour() + ":"
					+ date.getMinute();
			holder.tv1.setText(list.get(position).getMemberName());
			holder.tv2.setText(list.get(position).getAuctionPrice());
			holder.tv3.setText(createTime);
			return convertView;
		}

		return null;

	}

	class holder {
		TextView tv1;
		TextView tv2;
		TextView tv3;

	}
}
