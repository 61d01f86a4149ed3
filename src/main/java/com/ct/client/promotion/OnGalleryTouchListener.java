/*
 * Pauses the gallery's auto-scroll while a finger is down and resumes it on release or cancel. It
 * returns false so the gallery still gets the event and can be swiped.
 */
package com.ct.client.promotion;

import android.view.MotionEvent;
import android.view.View;

class OnGalleryTouchListener implements View.OnTouchListener {
	final PromotionGalleryFragment fragment;
	OnGalleryTouchListener(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.paused = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fragment.paused = false;
			break;
		}
		return false;
	}
	
	
}
