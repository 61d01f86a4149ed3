/*
 * Returns true for every touch it receives, so the indicator's own touch handling is skipped for
 * those events.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.MotionEvent;
import android.view.View;

class NoTouchListener implements View.OnTouchListener {

	final HappyBeansIncomeHostFragment host;

	NoTouchListener(HappyBeansIncomeHostFragment host) {

		this.host = host;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		return true;
	}
}
