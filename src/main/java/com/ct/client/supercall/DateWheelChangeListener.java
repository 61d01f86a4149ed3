package com.ct.client.supercall;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.ct.client.common.Logger;

/**
 * Logs the date shown by the three wheels of DateWheelDialog on every change. The stored date is
 * only updated when scrolling finishes.
 */
class DateWheelChangeListener implements OnWheelChangedListener {
	final DateWheelDialog owner;

	DateWheelChangeListener(DateWheelDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!owner.wheelScrolling) {
			owner.wheelBusy = true;
			owner.wheelBusy = false;
		}
		Logger.info("", "now= " + DatePickerData.yearFromIndex(owner.yearWheel.getCurrentItem(), owner.date.isLunar())
				+ "-" + DatePickerData.monthFromIndex(owner.monthWheel.getCurrentItem()) + "-"
				+ DatePickerData.dayFromIndex(owner.dayWheel.getCurrentItem()));
	}
}
