/*
 * Reads the per-app heap limit from ActivityManager and shows it as a toast via the test screen's
 * showToast.
 */
package com.ct.client.test;

import android.app.ActivityManager;
import android.content.Context;

class ShowMemoryClassAction implements TestActivity.ClickAction {

	ShowMemoryClassAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		ActivityManager activityManager = (ActivityManager) activity.context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass returns megabytes, so a value of 256 is shown as "最大内存:256M".
		int memoryClass = activityManager.getMemoryClass();
		// The "M" suffix is added here, since the call returns a plain int.
		activity.showToast("最大内存:" + memoryClass + "M");
	}
}
