/*
 * Tracks whether a wheel is scrolling and, when a scroll stops, copies all three wheel positions
 * into the dialog's date. It then rebuilds the wheel data so the day list fits the new year and
 * month.
 */
package com.ct.client.birthremind;

import kankan.wheel.widget.WheelView;

class WheelScrollEndListener implements kankan.wheel.widget.OnWheelScrollListener {

	final DateSelectorDialog owner;
	
	WheelScrollEndListener( DateSelectorDialog owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onScrollingStarted( WheelView wheel ) {
		owner.scrolling = true;
	}

	@Override
	public void onScrollingFinished( WheelView wheel ) {

		owner.scrolling = false;

		owner.ignoreChange = true;

		owner.ignoreChange = false;

		// Wheels that did not move still supply their current items, so the date always matches
		// all three wheels.
		owner.date.setYear( DateWheelData.yearFromIndex( owner.yearWheel.getCurrentItem(), owner.date.isLunar() ) );
		owner.date.setMonth( DateWheelData.monthFromIndex( owner.monthWheel.getCurrentItem() ) );
		owner.date.setDay( DateWheelData.dayFromIndex( owner.dayWheel.getCurrentItem() ) );

		// The date must be updated before this refresh, because the day count is computed from its
		// year and month.
		owner.dateModel.refresh( owner.date );
		owner.refreshWheels();

	}

}
