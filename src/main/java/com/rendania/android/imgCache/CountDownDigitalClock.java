/*
 * A TextView that counts down to a deadline. startClock runs a ticker that redraws the remaining
 * time and reposts itself every second on the view's Handler until the deadline passes, then
 * notifies the listener once. Detaching from the window stops the ticker, and reattaching resumes
 * it while started is still set.
 */
package com.rendania.android.imgCache;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件：startClock() 之后每秒显示距截止时间的剩余时间，到时调用一次 DeadtimeListener.onTimeEnd()。
 */
public class CountDownDigitalClock extends TextView {

	/** 倒计时结束 */
	public interface DeadtimeListener {
		void onTimeEnd();
	}

	private long deadtime;
	private boolean started = false;
	private boolean ended = false;
	private DeadtimeListener deadtimeListener;
	private Handler handler = new Handler();

	private Runnable ticker = new Runnable() {
		@Override
		public void run() {
			// The time left is recomputed from the wall clock on every tick, so a late tick shows
			// the true remaining time instead of adding up drift.
			long left = deadtime - System.currentTimeMillis();
			if (left <= 0) {
				setText(format(0));
				started = false;
				// The ended flag lets the listener fire at most once per deadline, even if ticks
				// keep arriving past it or the clock is restarted without a new deadline.
				if (!ended) {
					ended = true;
					if (deadtimeListener != null) {
						deadtimeListener.onTimeEnd();
					}
				}
				return;
			}
			setText(format(left));
			handler.postDelayed(this, 1000);
		}
	};

	public CountDownDigitalClock(Context context) {
		super(context);
	}

	public CountDownDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 截止时间（毫秒）；换了截止时间，到时会再通知一次 */
	public void setDeadtime(long deadtime) {
		if (this.deadtime != deadtime) {
			this.deadtime = deadtime;
			// Only a different deadline resets ended. Setting the same value again leaves ended as
			// it was, so no second notification follows.
			ended = false;
		}
	}

	public void setDeadtimeListener(DeadtimeListener deadtimeListener) {
		this.deadtimeListener = deadtimeListener;
	}

	/** 开始倒计时；已在计时则不做什么 */
	public void startClock() {
		if (!started) {
			started = true;
			ticker.run();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (started) {
			// Removing the ticker first keeps a reattach from leaving two tickers queued at once.
			handler.removeCallbacks(ticker);
			handler.post(ticker);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(ticker);
		super.onDetachedFromWindow();
	}

	// 例如 "2天03:05:09"
	private static String format(long millis) {
		long seconds = millis / 1000;
		// Example: 183909000 ms is 183909 s. That gives 2 days, 3 hours, 5 minutes and 9 seconds,
		// shown as 2天03:05:09.
		long days = seconds / 86400;
		long hours = seconds % 86400 / 3600;
		long minutes = seconds % 3600 / 60;
		return days + "天" + twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds % 60);
	}

	private static String twoDigits(long value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
