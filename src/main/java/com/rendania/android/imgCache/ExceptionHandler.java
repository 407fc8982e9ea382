/*
 * A single process-wide handler for uncaught exceptions. getInstance creates it lazily under a
 * lock, and init stores the Context. uncaughtException logs the throwable with the package name
 * and thread name, then asks the listener to end the app.
 */
package com.rendania.android.imgCache;

import android.content.Context;
import android.util.Log;

/**
 * 全局的未捕获异常处理：记录异常，然后通知监听者结束程序。
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "ExceptionHandler";
	private static ExceptionHandler instance;

	private Context context;
	private killApp listener;

	/** 结束程序 */
	public interface killApp {
		void killAll();
	}

	private ExceptionHandler() {
	}

	public static synchronized ExceptionHandler getInstance() {
		if (instance == null) {
			instance = new ExceptionHandler();
		}
		return instance;
	}

	public void setListener(killApp listener) {
		this.listener = listener;
	}

	public void init(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// init must be called before any exception reaches this handler, because context is
		// dereferenced here.
		Log.e(TAG, context.getPackageName() + " 线程 " + thread.getName() + " 出现未捕获的异常", ex);
		if (listener != null) {
			listener.killAll();
		}
	}
}
