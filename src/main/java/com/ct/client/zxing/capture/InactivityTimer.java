/*
 * Finishes the activity after five minutes (5 × 60 × 1000 = 300000 ms) pass after an onResume with
 * no later pause or shutdown. onPause and shutdown cancel the pending finish.
 */
package com.ct.client.zxing.capture;

import android.app.Activity;
import android.os.Handler;

/**
 * 扫码界面长时间无结果时自动关闭
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler();
	private final Runnable finisher = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	public InactivityTimer(Activity activity) {
		this.activity = activity;
	}

	public void onResume() {
		// Removing first leaves only one pending finish, so each resume restarts the full delay.
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void onPause() {
		handler.removeCallbacks(finisher);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
