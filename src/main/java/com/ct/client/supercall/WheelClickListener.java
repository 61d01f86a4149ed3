package com.ct.client.supercall;

import kankan.wheel.widget.WheelView;

class WheelClickListener implements kankan.wheel.widget.c_2 {

	final DateWheelDialog owner;

	WheelClickListener(final DateWheelDialog owner) {
		this.owner = owner;
	}

	/**
	 * Acts only on the clicked wheel and leaves the other two untouched.
	 */
	@Override
	public void a(final WheelView wheelView, final int item) {
		wheelView.a(item, true);
	}

}
