/*
 * Scrolls the buy screen's infoLayout down by 200 dp, converted to pixels for the device's
 * density.
 */
package com.ct.client.supercall;

import com.ct.client.common.util.DensityUtil;

class ScrollRunnable implements Runnable {
	final BuyVirtualNumberActivity activity;

	ScrollRunnable(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.infoLayout.scrollBy(0,
			DensityUtil.dip2px(activity.activity, 200.0F));
	}
}
