/*
 * The pages sit in one horizontal LinearLayout, the scroll view's only child. currentPage drives
 * both the scroll done at layout time and the snapping after touches. showPage is the only method
 * that reports a change to the listener. setCurrentPage and removePages defer their scroll until
 * the next layout.
 */
package ttl.com.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向翻页：每页和控件一样宽，滑动后停在最近的一页（快速滑动翻到下一页），页上的点击照常响应。
 */
public class SwipeView extends HorizontalScrollView {

	/** 翻页通知，页码从0开始 */
	public interface OnPageChangedListener {
		void onPageChanged(int oldPage, int newPage);
	}

	private LinearLayout pages;
	private int currentPage = 0;
	private boolean flung = false;
	private boolean scrollPending = false;
	private OnPageChangedListener onPageChangedListener;

	public SwipeView(Context context) {
		super(context);
		init(context);
	}

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		pages = new LinearLayout(context);
		pages.setOrientation(LinearLayout.HORIZONTAL);
		addView(pages, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
		this.onPageChangedListener = onPageChangedListener;
	}

	protected void addPage(View page) {
		// getWidth() is 0 before the first layout; onMeasure later overwrites every page's width
		// before measuring.
		pages.addView(page, new LinearLayout.LayoutParams(getWidth(), LayoutParams.MATCH_PARENT));
	}

	/** 去掉所有页，回到第0页 */
	protected void removePages() {
		pages.removeAllViews();
		setCurrentPage(0);
	}

	protected int getCurrentPage() {
		return currentPage;
	}

	/** 不通知地跳到某页 */
	protected void setCurrentPage(int page) {
		currentPage = page;
		// The scroll waits for onLayout, because the width, and so the page offset, is only known
		// after layout.
		scrollPending = true;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < pages.getChildCount(); i++) {
			// Writing the measured width into each page's params keeps every page exactly one
			// viewport wide, also after a resize.
			pages.getChildAt(i).getLayoutParams().width = width;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed || scrollPending) {
			scrollPending = false;
			// For example, page 2 at width 480 scrolls to x 960.
			scrollTo(currentPage * getWidth(), 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// super.onTouchEvent runs first, so a fling it starts on release has already set flung
		// before the snap below is considered.
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (!flung && getWidth() > 0) {
				// Snaps to the nearest page: scrollX 300 at width 480 gives 0.625, which rounds to
				// page 1.
				showPage(Math.round((float) getScrollX() / getWidth()));
			}
			flung = false;
		}
		return handled;
	}

	@Override
	public void fling(int velocityX) {
		flung = true;
		// super.fling is never called, so there is no momentum scroll. A positive velocity moves
		// one page forward and a negative one moves one page back.
		showPage(velocityX > 0 ? currentPage + 1 : currentPage - 1);
	}

	private void showPage(int page) {
		int count = pages.getChildCount();
		if (count == 0) {
			return;
		}
		// With 3 pages, a request for page -1 becomes 0 and a request for page 3 becomes 2. An
		// empty view returns early above.
		page = Math.max(0, Math.min(page, count - 1));
		smoothScrollTo(page * getWidth(), 0);
		if (page != currentPage) {
			int oldPage = currentPage;
			currentPage = page;
			if (onPageChangedListener != null) {
				onPageChangedListener.onPageChanged(oldPage, page);
			}
		}
	}
}
