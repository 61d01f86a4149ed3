/*
 * Ignores wheel value changes; WheelScrollListener reads the picked hour and minute when scrolling
 * stops.
 */
package com.ct.client.flowservice;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
	final TimeWheelDialog dialog;

	WheelChangeListener(final TimeWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
