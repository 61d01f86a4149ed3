/*
 * Tracks scrolling on the date dialog's wheels. When a scroll ends, it writes all three wheel
 * positions back into the dialog's shared date, rebuilds the model lists for that date and
 * refreshes the wheels.
 */
package com.ct.client.supercall;

import kankan.wheel.widget.WheelView;

class WheelScrollListener implements kankan.wheel.widget.OnWheelScrollListener {

	final DateWheelDialog owner;

	WheelScrollListener(final DateWheelDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(final WheelView wheel) {
		owner.wheelScrolling = true;
	}

	@Override
	public void onScrollingFinished(final WheelView wheel) {
		owner.wheelScrolling = false;
		owner.wheelBusy = true;

		owner.wheelBusy = false;
		// Each index is converted back to a calendar number; for example, year index 123 becomes
		// 2024.
		owner.date.setYear(DatePickerData.yearFromIndex(owner.yearWheel.getCurrentItem(), owner.date.isLunar()));
		owner.date.setMonth(DatePickerData.monthFromIndex(owner.monthWheel.getCurrentItem()));
		owner.date.setDay(DatePickerData.dayFromIndex(owner.dayWheel.getCurrentItem()));
		owner.dateModel.setBirthDate(owner.date);
		owner.refreshWheels();
	}
}
