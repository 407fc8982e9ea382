/*
 * Lists SearchGift results, each row showing an image loaded from the avatar value plus the name,
 * price, stock amount and unit. Rows are recycled through a holder kept in the view's tag, so the
 * five child views are looked up once per inflated row. setList only replaces the reference, and
 * notifyDataSetChanged is needed afterwards to redraw.
 */
package com.rendania.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendania.android.entity.SearchGift;
import com.rendania.android.imgCache.SimpleImageLoader;

import java.util.List;

import ttl.com.cn.R;

public class SearchGiftAdapt extends BaseAdapter{
		private List<SearchGift>  list ;
		private LayoutInflater mInflater;
		
		public SearchGiftAdapt(Context context,List<SearchGift> list){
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
		
		public void setList(List<SearchGift> list){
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
				convertView = mInflater.inflate(R.layout.search_list, null);
				mHolder = new holder();
				mHolder.iv1 = (ImageView) convertView.findViewById(R.id.image_search);
				mHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_search_1);
				mHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_search_2);
				mHolder.tv3 = (TextView) convertView.findViewById(R.id.tv_search_3);
				mHolder.tv4 = (TextView) convertView.findViewById(R.id.tv_search_4);
				convertView.setTag(mHolder);
			} else {
				mHolder = (holder) convertView.getTag();
			}
			// The image view is set visible and its source reloaded on every bind, so a recycled
			// row shows this entry's avatar and not the one it showed before.
			mHolder.iv1.setVisibility(View.VISIBLE);
			SimpleImageLoader.showImg(mHolder.iv1, list.get(position).getAvatar(),false);
			mHolder.tv1.setText(list.get(position).getName());
			// Price, stock amount and unit go straight to setText, so they appear as stored, with
			// no formatting added.
			mHolder.tv2.setText(list.get(position).getPrice());
			mHolder.tv3.setText(list.get(position).getStockAmount());
			mHolder.tv4.setText(list.get(position).getUnit());
			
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
