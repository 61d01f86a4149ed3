/*
 * Runs off the UI thread and posts one step every 300 ms to the activity handler, which swaps the
 * image of widgetIds[i]. With six widgets the sequence takes about 1.8 s.
 */
package com.ct.client.activity;

import android.widget.ImageView;

import com.ct.client.R;

/**
 * Lights the six splash widgets one after another while the start checks run.
 */
class SplashThread extends Thread {
	final InitActivity activity;

	SplashThread(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Checking active on each pass stops the steps once the activity is no longer active, and
		// an interrupt during the sleep also ends the thread.
		for (int i = 0; i < activity.widgetCount && activity.active; i++) {
			final int index = i;
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					((ImageView) activity.findViewById(activity.widgetIds[index]))
							.setImageResource(R.drawable.progessmainbak);
				}
			});
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
