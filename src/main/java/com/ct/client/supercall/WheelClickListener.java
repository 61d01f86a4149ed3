/*
 * Tapping an item on any of the date dialog's wheels scrolls that wheel to the tapped item with
 * animation.
 */
package com.ct.client.supercall;

import kankan.wheel.widget.WheelView;

class WheelClickListener implements kankan.wheel.widget.OnWheelClickedListener {

	final DateWheelDialog owner;

	WheelClickListener(final DateWheelDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClicked(final WheelView wheelView, final int item) {
		wheelView.setCurrentItem(item, true);
	}

}
