/*
 * Base class for expandable-list screens. It logs each lifecycle step, registers the screen in
 * MyApplication's activity list, and on resume and pause reports to StatReporter and reschedules
 * MyApplication's debounced task. Registration in onCreate pairs with unregistration in onDestroy.
 */
package com.ct.client.common;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.mellerex.stats.report.StatReporter;

public class MyExpandableListActivity extends ExpandableListActivity {
	protected String logTag = "MyActivity";
	protected String logPrefix = getClass().getSimpleName() + ":";
	public MyExpandableListActivity activity = this;
	private boolean logEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (logEnabled) {
			Logger.log(logTag, logPrefix + "onCreate");
		}
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so subclasses have to set
		// their layout after calling super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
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
		// Removed from the list before super.onDestroy, so the list no longer holds this activity
		// once it is destroyed.
		MyApplication.unregisterActivity(this);
		super.onDestroy();
	}

	public void showToast(String msg) {
		ToastUtil.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
