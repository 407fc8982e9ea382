/*
 * Shows a list of GetPublicActivity entries as p19_listview rows that hold a single image. The
 * image string of each entry is parsed as a Uri and handed straight to the ImageView, with rows
 * recycled through a holder kept as the view tag.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rendania.android.entity.GetPublicActivity;

import java.util.List;

import ttl.com.cn.R;

public class GetPublicActivityAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<GetPublicActivity> list;
	/**
	 * Keeps the list by reference; it must be non-null because getCount reads its size.
	 */
	public GetPublicActivityAdapter(Context context,List<GetPublicActivity> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
		
	}
	public int getCount() {
		return list.size();
	}
	public Object getItem(int arg0) {
		return list.get(arg0);
	}
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list without notifying the view, so the caller must trigger the redraw.
	 */
	public void setList(List<GetPublicActivity> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder stored on a recycled row, so findViewById runs only for new rows.
		holder holder = convertView != null ? (holder) convertView.getTag() : null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.p19_listview, null);
			holder = new holder();
			holder.iv1 = (ImageView) convertView.findViewById(R.id.image_19_1);
			convertView.setTag(holder);
		}
		holder.iv1.setVisibility(View.VISIBLE);
		// Unlike the loader-based adapters, setImageURI makes the ImageView resolve and decode the
		// image itself on the UI thread.
		holder.iv1.setImageURI(Uri.parse(list.get(position).getImage()));
		
		return convertView;
	}

	class holder {
		ImageView iv1;
	}
}
