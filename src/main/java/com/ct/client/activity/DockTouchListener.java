package com.ct.client.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves every touch to the dock itself, which pages by swiping.
 */
class DockTouchListener implements View.OnTouchListener {
	final MainInfoTab activity;

	DockTouchListener(MainInfoTab activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
