/*
 * Consumes every move event on the view it is attached to, so that view's own touch handling never
 * sees a drag; all other actions pass through.
 */
package com.ct.client.myinfo;

import android.view.MotionEvent;
import android.view.View;

/**
 * 浏览滑动监听
 *
 */
class MoveTouchListener implements View.OnTouchListener {
	final MySignInActivity activity;
	MoveTouchListener(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
