/*
 * Counts the messages it receives for BuyVirtualNumberActivity and dismisses the loading dialog
 * once two have arrived.
 */
package com.ct.client.supercall;

import android.os.Handler;
import android.os.Message;

// 去除等待框回调
class DismissHandler extends Handler {
	final BuyVirtualNumberActivity activity;
	DismissHandler(BuyVirtualNumberActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadCount++;
		// The test is for equality, so a third or later message does nothing, and a single message
		// leaves the dialog up.
		if (activity.loadCount == 2) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
