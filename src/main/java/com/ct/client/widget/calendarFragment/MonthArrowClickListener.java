/*
 * Holds a fixed step, -1 or +1, and hands it to the owner's moveMonth on every click.
 */
package com.ct.client.widget.calendarFragment;

import android.view.View;

/**
 * The previous/next month arrows.
 */
class MonthArrowClickListener implements View.OnClickListener {

	final CalendarFragment owner;
	final int step;

	MonthArrowClickListener(CalendarFragment owner, int step) {
		this.owner = owner;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		owner.moveMonth(step);
	}
}
