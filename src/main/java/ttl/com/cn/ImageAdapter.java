/*
 * Serves a fixed array of three drawables as pages. getView inflates only when no view is passed
 * in, then always rebinds the image, both tags and the start view's visibility, so a reused view
 * carries nothing over from the page it showed before.
 */
package ttl.com.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 欢迎页的三页图片。每页的 tag 是它的位置；最后一页（tag 2）带开始按钮，按钮的 tag 也是 2，点击交给传入的监听。
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Page order follows this array; the page count and the last-page test both come from its
	 * length.
	 */
	private static final int[] IMAGES = { R.drawable.welcome_1, R.drawable.welcome_2, R.drawable.welcome_3 };

	private LayoutInflater mInflater;
	private View.OnClickListener onClickListener;

	public ImageAdapter(Context context, View.OnClickListener onClickListener) {
		mInflater = LayoutInflater.from(context);
		this.onClickListener = onClickListener;
	}

	@Override
	public int getCount() {
		return IMAGES.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imgView)).setImageResource(IMAGES[position]);
		convertView.setTag(position);

		View start = convertView.findViewById(R.id.start);
		if (position == IMAGES.length - 1) {
			start.setVisibility(View.VISIBLE);
			start.setTag(position);
			start.setOnClickListener(onClickListener);
		} else {
			// A recycled view may have been the last page, so the start view must be hidden again
			// here.
			start.setVisibility(View.GONE);
		}
		return convertView;
	}
}
