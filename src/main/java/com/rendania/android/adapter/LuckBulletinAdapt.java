/*
 * Feeds a ListView with LuckBulletin rows, each showing the entry's title and creation time in the
 * nta_notice_list layout. A row is inflated only when no recycled view is passed in, and its two
 * TextViews are kept in a holder stored as the view's tag, so reused rows skip the lookups.
 * setList swaps the backing list, and the caller must then call notifyDataSetChanged for the list
 * to redraw.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendania.android.entity.LuckBulletin;

import java.util.List;

import ttl.com.cn.R;

public class LuckBulletinAdapt extends BaseAdapter{
	private List<LuckBulletin>  list ;
	private LayoutInflater mInflater;
	
	public LuckBulletinAdapt(Context context,List<LuckBulletin> list){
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
		// The position doubles as the id, so an id matches the same entry only while the list
		// order stays unchanged.
		return position;
	}
	
	public void setList(List<LuckBulletin> list){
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
		mHolder.tv1.setText(list.get(position).getTitle());
		mHolder.tv2.setText(list.get(position).getCreateTime());
	
		return convertView;
	}
	class holder {
		TextView tv1;
		TextView tv2;
	}

}
