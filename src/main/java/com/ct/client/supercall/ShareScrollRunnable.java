/*
 * Scrolls the activity's info layout down by 200 dp, converted to pixels by Toolkits.dipToPx.
 */
package com.ct.client.supercall;

import com.ct.client.common.Toolkits;

// 页面下滚
class ShareScrollRunnable implements Runnable {
	final BuyVirtualNumberActivity activity;
	ShareScrollRunnable(BuyVirtualNumberActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		activity.infoLayout.scrollBy(0, Toolkits.dipToPx(activity.activity, 200.0F));
	}
}
