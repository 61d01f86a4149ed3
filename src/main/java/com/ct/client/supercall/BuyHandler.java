/*
 * Counts finished loads on the buy screen and dismisses the loading dialog once loadCount reaches
 * exactly 2.
 */
package com.ct.client.supercall;

import android.os.Handler;
import android.os.Message;

class BuyHandler extends Handler {
	final BuyVirtualNumberActivity activity;

	BuyHandler(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages come from the sales-info callback and the virtual-number result listener. The
		// dialog closes only after both have reported. A third message brings the count to 3 and
		// does nothing.
		activity.loadCount++;
		if (activity.loadCount == 2 && activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
