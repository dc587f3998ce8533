/*
 * Singleton that init installs as the process-wide default uncaught-exception handler, after
 * saving the handler that was set before. An uncaught exception goes to that saved handler. If
 * there was none, it prints the stack trace and exits with status 1.
 */
package com.lanrotix.mobile.exception;

import android.content.Context;

/**
 * 接管系统错误异常抛出类
 */
public class MyException implements Thread.UncaughtExceptionHandler {
	private static MyException INSTANCE = new MyException();
	private MyException() {
	}
 
	public static MyException getInstance() {
		return INSTANCE;
	}

	private Context mContext;

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public void init(Context ctx) {
		mContext = ctx;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
			System.exit(1);
		}
	}
}
