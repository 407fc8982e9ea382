/*
 * Shows gifts from a given list page by page. The row for the last list entry is a load-more
 * button instead of that entry's data. Clicking the button raises the page counter and reports it,
 * with a count of 10, through the pageAndNumberChange callback passed to the constructor, and
 * setPage can reset the counter. All other rows are filled from the list, reusing convertView when
 * it holds the item views.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.GetGiftByCategory;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetGiftByCategoryAdapt extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetGiftByCategory> list;

	private pageAndNumberChange pAndNumberChange;

	/**
	 * Callback for the load-more button, which receives the new page number and 10 as the number.
	 */
	public interface pageAndNumberChange {

		public void numberChange(int page, int number);

	}

	public void setPage(int page) {
		this.page = page;
	}

	public GetGiftByCategoryAdapt(Context context,
			List<GetGiftByCategory> list,
			pageAndNumberChange pAndNumberChange) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		this.pAndNumberChange = pAndNumberChange;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setOnchageLister() {

	}

	/**
	 * These are shared by every getView call and reassigned each time, so they point at the last
	 * row filled.
	 */
	ImageView iv1;
	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	private int page;
	private Button refer;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The last position always gets a newly inflated button row, whatever convertView holds.
		if (position == list.size() - 1) {
			convertView = mInflater.inflate(R.layout.p57_item_button, null);
			refer = (Button) convertView.findViewById(R.id.refer);
			refer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// page starts at 0, so the first click sends (1, 10) and the next sends (2,
					// 10), unless setPage changed it.
					page++;
					pAndNumberChange.numberChange(page, 10);

				}
			});

		} else {
			// a recycled view may be the "load more" button row, which lacks the item views
			if (convertView == null || convertView.findViewById(R.id.image_getgift) == null) {
				convertView = mInflater.inflate(R.layout.getgift_list, null);
			}
			iv1 = (ImageView) convertView
					.findViewById(R.id.image_getgift);
			tv1 = (TextView) convertView.findViewById(R.id.tv_getgift_1);

			tv2 = (TextView) convertView.findViewById(R.id.tv_getgift_2);

			tv3 = (TextView) convertView.findViewById(R.id.tv_getgift_3);

			tv4 = (TextView) convertView.findViewById(R.id.tv_getgift_4);

			SimpleImageLoader.showImg(iv1, list.get(position)
					.getAvatar(), false);
			tv1.setText(list.get(position).getName());
			tv2.setText(list.get(position).getPrice());
			tv3.setText(list.get(position).getStockAmount());
			tv4.setText(list.get(position).getUnit());

		}

		return convertView;
	}

}
