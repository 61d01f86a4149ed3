/*
 * Base class for map screens, with the same lifecycle logging, activity-list registration,
 * StatReporter resume and pause reports and debounced-task scheduling as the other base
 * activities. It also exposes itself as a Context field for subclasses.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.mellerex.stats.report.StatReporter;

public class MyMapActivity extends Activity {
	protected String logTag = "MyActivity";
	protected String logPrefix = getClass().getSimpleName() + ":";
	public Context context = this;
	private boolean logEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onCreate");
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With MyApplication.keepActivities false, registerActivity finishes this screen
		// immediately unless it is one of the three kept types.
		MyApplication.registerActivity(this);
	}

	@Override
	protected void onResume() {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onResume");
		}
		super.onResume();
		StatReporter.markPendingTime();
		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onPause() {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onPause");
		}
		super.onPause();
		StatReporter.reportEvent(logPrefix);
		MyApplication.scheduleDelayedTask();
	}

	@Override
	protected void onDestroy() {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onDestroy");
		}
		MyApplication.unregisterActivity(this);
		super.onDestroy();
	}
}
