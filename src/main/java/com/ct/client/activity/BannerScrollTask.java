package com.ct.client.activity;

import android.widget.Gallery;

import java.util.TimerTask;

/**
 * Moves the banner on by one every third run, unless the user is touching it.
 */
class BannerScrollTask extends TimerTask {
	final MainActivity activity;
	final Gallery gallery;
	int ticks;
	static volatile boolean touching;

	BannerScrollTask(MainActivity activity, Gallery gallery) {
		this.activity = activity;
		this.gallery = gallery;
	}

	@Override
	public void run() {
		if (touching || ++ticks % 3 != 0) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gallery.setSelection(gallery.getSelectedItemPosition() + 1, true);
			}
		});
	}
}
