/*
 * Touching the visible call-log list closes the dial panel when the log has rows and lets the
 * touch pass through; a GONE list consumes the touch.
 */
package com.ct.client.supercall;

import android.view.MotionEvent;
import android.view.View;

class DialLogTouchListener implements View.OnTouchListener {
	final DialPadPage owner;

	DialLogTouchListener(DialPadPage dialPadPage) {
		owner = dialPadPage;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getVisibility() == View.GONE) {
			return true;
		}
		if (owner.logAdapter.getCount() > 0) {
			owner.setPanelOpen(false);
		}
		return false;
	}
}
