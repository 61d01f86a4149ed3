/*
 * Holds the fragment's hidden flag true while a finger is down and clears it on release or cancel.
 */
package com.ct.client.homepage;

import android.view.MotionEvent;
import android.view.View;

class PressStateTouchListener implements View.OnTouchListener {
	final HomeFragment fragment;

	PressStateTouchListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.hidden = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fragment.hidden = false;
			break;
		default:
			break;
		}

		// The touch stays unconsumed, so the view still handles it, e.g. as a click.
		return false;
	}

}
