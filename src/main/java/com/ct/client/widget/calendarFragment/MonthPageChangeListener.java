package com.ct.client.widget.calendarFragment;

import android.support.v4.view.ViewPager;

/**
 * Makes the page that comes into view the shown month.
 */
class MonthPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final CalendarFragment owner;

	MonthPageChangeListener(CalendarFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.selectPage(position);
	}
}
