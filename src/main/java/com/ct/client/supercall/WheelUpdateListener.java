package com.ct.client.supercall;

import kankan.wheel.widget.WheelView;

/**
 * Moves the tapped wheel of DatePickerDialog to the tapped row.
 */
class WheelUpdateListener implements kankan.wheel.widget.OnWheelClickedListener {

	final DatePickerDialog owner;

	WheelUpdateListener(final DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClicked(final WheelView wheelView, final int item) {
		wheelView.setCurrentItem(item, true);
	}
}
