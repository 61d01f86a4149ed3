package com.ct.client.myinfo;

import android.view.MotionEvent;
import android.view.View;

class TouchStateListener implements View.OnTouchListener {
	final MySignInActivity activity;
	TouchStateListener(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Paused is set while a finger is down and cleared on lift or when a parent takes the
		// gesture. Returning false keeps normal touch handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.paused = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.paused = false;
			break;
		}

		return false;
	}
}
