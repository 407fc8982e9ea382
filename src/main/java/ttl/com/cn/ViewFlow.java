/*
 * Builds its pages once from any Adapter, each from a fresh view, and then sets the opening page
 * without a callback. getSelectedItemPosition just reports SwipeView's current page.
 */
package ttl.com.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * 欢迎页的翻页控件：页面来自 Adapter，可以指定开始的页。
 */
public class ViewFlow extends SwipeView {

	/** 切换到某页时的通知 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		removePages();
		for (int i = 0; i < adapter.getCount(); i++) {
			addPage(adapter.getView(i, null, this));
		}
		// No data-set observer is registered here, so later adapter changes leave these pages as
		// they are.
		setCurrentPage(initialPosition);
	}

	public int getSelectedItemPosition() {
		return getCurrentPage();
	}
}
