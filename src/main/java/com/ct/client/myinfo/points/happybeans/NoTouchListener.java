package com.ct.client.myinfo.points.happybeans;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true, consuming every touch delivered to the indicator itself.
 */
class NoTouchListener implements View.OnTouchListener {

	final HappyBeansIncomeHostFragment host;

	NoTouchListener(HappyBeansIncomeHostFragment paramHappyBeansIncomeHostFragment) {

		this.host = paramHappyBeansIncomeHostFragment;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

		return true;
	}
}
