/*
 * Scrolls the activity's phoneInfoScroll down by 200 dp, converted to pixels for the screen
 * density.
 */
package com.ct.client.packagebuy;

import com.ct.client.common.Toolkits;

class ScrollDownRunnable implements Runnable {
	final SelfPackageAndPhoneActivity activity;

	ScrollDownRunnable(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.phoneInfoScroll.scrollBy(0, Toolkits.dipToPx(activity.activity, 200.0F));
	}
}
