// Stand-in for the mellerex analytics SDK (page and event statistics): it records each call in
// order and sends nothing.
package com.mellerex.stats.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatReporter {
	static final List<String> calls = new ArrayList<String>();
	static Context context;
	static long pendingTime;

	private static void record(String call) {
		synchronized (calls) {
			calls.add(call);
		}
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static void init(Context ctx, short appType, int mode) {
		context = ctx.getApplicationContext();
		record("init:" + appType + ":" + mode);
	}

	public static void installCrashHandler(Context ctx) {
		record("installCrashHandler");
	}

	public static void reportCustomEvent(String event, String label, Map<String, String> params) {
		record("event:" + event + ":" + label + ":" + params);
	}

	public static void reportEvent(String page) {
		record("page:" + page + ":" + (System.currentTimeMillis() - pendingTime));
	}

	public static void markPendingTime() {
		pendingTime = System.currentTimeMillis();
	}

	public static void onPageResume() {
		markPendingTime();
		record("resume");
	}

	public static void onPagePause(String page) {
		reportEvent(page);
	}

	public static void sendSessionEnd() {
		record("sessionEnd");
	}
}
