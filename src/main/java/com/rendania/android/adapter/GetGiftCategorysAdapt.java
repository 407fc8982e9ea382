/*
 * Feeds a list of GetGiftCategorys items to an AdapterView, one ecshop_list row per item, each
 * showing a picture and the category name. Row views are recycled through a holder kept as the
 * view tag, so findViewById runs only when a row is first inflated. The first row always shows a
 * bundled drawable instead of the item's own image.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendania.android.entity.GetGiftCategorys;
import com.rendania.android.imgCache.MyApplication;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class GetGiftCategorysAdapt extends BaseAdapter{

	
	private LayoutInflater mInflater;
	private List<GetGiftCategorys> list;
	/**
	 * Keeps the caller's list by reference; getCount and getView read it live, so it has to be
	 * non-null before the view asks for rows.
	 */
	public GetGiftCategorysAdapt(Context context,
			List<GetGiftCategorys> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the backing list; rows are redrawn only after the caller notifies the adapter of the
	 * change.
	 */
	public void setList(List<GetGiftCategorys> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a recycled row whose tag was set below, so its cached child
		// views are reused.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ecshop_list, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tvCagegory = (TextView) convertView.findViewById(R.id.tvCagegory);
			convertView.setTag(holder);
		}
		// Position 0 decodes the icon1 resource through the application-wide resources; every
		// other position passes the item's image string to SimpleImageLoader.
		if (position == 0) {
			Bitmap bm = BitmapFactory.decodeStream(MyApplication.myApplication.getResources().openRawResource(R.drawable.icon1));
			holder.iv1.setImageBitmap(bm);
		}else {
			SimpleImageLoader.showImg(holder.iv1, list.get(position).getImage(), false);
		}
		
		holder.tvCagegory.setText(list.get(position).getCategoryName());
		return convertView;
	}

	class holder {
		ImageView iv1;
		TextView tvCagegory;
		LinearLayout ln1;
	}
}
