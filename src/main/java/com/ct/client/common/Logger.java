/*
 * Routes every log call through println, which writes to android.util.Log only while the enabled
 * constant is true. The many short methods are aliases grouped by priority: verbose, debug, info,
 * warn and error. The forms without a tag use the default tag.
 */
package com.ct.client.common;

import android.util.Log;

/**
 * 日志输出; 由日志开关控制, 关闭时不输出.
 */
public class Logger {

	/** 日志开关 (调试版打开); 以下各名称都是同一开关 */
	public static final boolean enabled = false;
	/**
	 * All five names copy enabled, so none of them can be switched on alone.
	 */
	public static final boolean logEnabled = enabled;
	public static final boolean debugEnabled = enabled;
	public static final boolean isDebug = enabled;
	public static final boolean debug = enabled;

	/** 未给出tag时使用的tag */
	private static final String DEFAULT_TAG = "ctclient";

	/**
	 * A null tag becomes DEFAULT_TAG, and a null message is printed as "null".
	 */
	private static void println(int priority, String tag, String msg) {
		if (enabled) {
			Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
		}
	}

	/**
	 * Verbose forms; each one ends at println with Log.VERBOSE.
	 */
	public static void v(String tag, String msg) { println(Log.VERBOSE, tag, msg); }
	public static void v(String msg) { v(DEFAULT_TAG, msg); }
	public static void verbose(String tag, String msg) { v(tag, msg); }
	public static void verbose(String msg) { v(DEFAULT_TAG, msg); }
	public static void verboseTag(String tag, String msg) { v(tag, msg); }

	/**
	 * Every name from d down to logWithTag logs at DEBUG, including log, print, trace and write.
	 */
	public static void d(String tag, String msg) { println(Log.DEBUG, tag, msg); }
	public static void d(String msg) { d(DEFAULT_TAG, msg); }
	public static void debug(String tag, String msg) { d(tag, msg); }
	public static void debug(String msg) { d(DEFAULT_TAG, msg); }
	public static void logDebug(String tag, String msg) { d(tag, msg); }
	public static void log(String tag, String msg) { d(tag, msg); }
	public static void log(String msg) { d(DEFAULT_TAG, msg); }
	public static void print(String tag, String msg) { d(tag, msg); }
	public static void print(String msg) { d(DEFAULT_TAG, msg); }
	public static void trace(String tag, String msg) { d(tag, msg); }
	public static void trace(String msg) { d(DEFAULT_TAG, msg); }
	public static void write(String tag, String msg) { d(tag, msg); }
	public static void logTagged(String tag, String msg) { d(tag, msg); }
	public static void logWithTag(String tag, String msg) { d(tag, msg); }

	/**
	 * Info forms log at Log.INFO.
	 */
	public static void i(String tag, String msg) { println(Log.INFO, tag, msg); }
	public static void info(String tag, String msg) { i(tag, msg); }
	public static void info(String msg) { i(DEFAULT_TAG, msg); }
	public static void infoTag(String tag, String msg) { i(tag, msg); }
	public static void logInfo(String tag, String msg) { i(tag, msg); }
	public static void logInfo(String msg) { i(DEFAULT_TAG, msg); }

	/**
	 * Warnings log at Log.WARN, and only these two names exist for that priority.
	 */
	public static void warn(String tag, String msg) { println(Log.WARN, tag, msg); }
	public static void warn(String msg) { warn(DEFAULT_TAG, msg); }

	/**
	 * Error forms, which FlowSwitch also uses, log at Log.ERROR.
	 */
	public static void e(String tag, String msg) { println(Log.ERROR, tag, msg); }
	public static void e(String msg) { e(DEFAULT_TAG, msg); }
	public static void error(String tag, String msg) { e(tag, msg); }
	public static void error(String msg) { e(DEFAULT_TAG, msg); }
	public static void logError(String msg) { e(DEFAULT_TAG, msg); }

	/** 记录用户操作事件 (如菜单项名称) */
	public static void logEvent(String event) { i("event", event); }
}
