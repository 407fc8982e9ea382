/*
 * Every change or invalidation the adapter reports throws away all pages, goes back to page 0
 * through removePages, and asks the adapter for a brand new view for each position. Neither page
 * views nor the current page survive an update.
 */
package ttl.com.cn;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

/**
 * 由 BaseAdapter 提供页面的 SwipeView；页码就是适配器中的位置，适配器数据变化时重建页面。
 */
public class PageView extends SwipeView {

	private BaseAdapter adapter;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillPages();
		}

		@Override
		public void onInvalidated() {
			fillPages();
		}
	};

	public PageView(Context context) {
		super(context);
	}

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The adapter must not be null. The previous adapter is unregistered first, so only the
		// current one can trigger rebuilds.
		adapter.registerDataSetObserver(observer);
		fillPages();
	}

	private void fillPages() {
		removePages();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the recycled view makes the adapter build a new view for every page.
			addPage(adapter.getView(i, null, this));
		}
	}
}
