package com.ct.client.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger is on the banner it does not move by itself.
 */
class BannerTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	BannerTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		BannerScrollTask.touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		return false;
	}
}
