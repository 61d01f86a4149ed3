/*
 * Touch listener that swallows every touch event by returning true, so the view it is attached to
 * handles none of them itself.
 */
package com.ct.client.widget;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final AutoStickScrollView view;
	
	ConsumeTouchListener(AutoStickScrollView view) {
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
