/*
 * Tracks scrolling of the hour and minute wheels of a TimeWheelDialog. It sets wheelLocked while a
 * scroll runs and clears it when the scroll ends.
 */
package com.ct.client.flowservice;

import com.ct.client.common.Logger;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
	final TimeWheelDialog dialog;
	final WheelView startWheel;
	final WheelView endWheel;

	WheelScrollListener(final TimeWheelDialog dialog,
			final WheelView startWheel, final WheelView endWheel) {
		this.dialog = dialog;
		this.startWheel = startWheel;
		this.endWheel = endWheel;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		dialog.wheelLocked = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.wheelLocked = false;
		dialog.scrolling = true;
		dialog.scrolling = false;
		Logger.verbose("", "now= " + startWheel.getCurrentItem() + " : "
				+ endWheel.getCurrentItem());
		// The wheels' current item indexes become the hour and minute unchanged, and
		// DialogClickListener passes exactly these to the dialog's listener on save.
		dialog.hour = startWheel.getCurrentItem();
		dialog.minute = endWheel.getCurrentItem();
	}
}
