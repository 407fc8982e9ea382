/*
 * Binds a list of NtaBulletin entries to a ListView, one nta_notice_list row per entry showing its
 * title and creation time. When convertView is null, getView inflates a new view and tags it with
 * a holder; a reused view gets its holder back from the tag. Replacing the data through setList
 * does not refresh the view by itself, so notifyDataSetChanged must follow.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendania.android.entity.NtaBulletin;

import java.util.List;

import ttl.com.cn.R;

public class NtaBulletinAdapt extends BaseAdapter{
	private List<NtaBulletin>  list ;
	private LayoutInflater mInflater;
	
	public NtaBulletinAdapt(Context context,List<NtaBulletin> list){
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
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
	
	public void setList(List<NtaBulletin> list){
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		holder mHolder;
		
		if(convertView != null){
			mHolder = (holder) convertView.getTag();
		}else
			mHolder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.nta_notice_list, null);
			mHolder = new holder();
			mHolder.tv1 = (TextView) convertView.findViewById(R.id.nta_notice_tv);
			mHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(mHolder);
		} else {
			mHolder = (holder) convertView.getTag();
		}
		// Both texts are set on every call, for new and recycled rows alike, because a reused row
		// would otherwise still show the previous entry's values.
		mHolder.tv1.setText(list.get(position).getTitle());
		mHolder.tv2.setText(list.get(position).getCreateTime());
	
		return convertView;
	}
	class holder {
		TextView tv1;
		TextView tv2;
	}

}
