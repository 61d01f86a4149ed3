/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler that
 * was installed before it. On a crash it may export a crash log, then reports the exception with
 * the last activity's name to TrackingHelper. It then passes the crash to the saved handler. init
 * must run before a crash for any of this to happen.
 */
package com.ct.client.common;

import android.content.Context;

import com.ct.client.common.util.AppInfo2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = null;
	/** 程序的Context对象 */
	private Context context;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {

	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// 获取系统默认的UncaughtException处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The crash log is exported only while MyApplication.locationEnabled is set.
		if (MyApplication.locationEnabled) {
			AppInfo2.exportCrashLog(instance, ex, context);
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		ex.printStackTrace(pw);
		String extraInfo = sw.toString();
		TrackingHelper.trackException(MyApplication.lastActivityName, ex);
		// 交给系统默认的异常处理器处理
		defaultHandler.uncaughtException(thread, ex);
	}
}
