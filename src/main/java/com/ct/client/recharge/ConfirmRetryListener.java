/*
 * Resubmits the prepaid card order when the close callback fires, using the activity's current
 * productCode and its amount as text.
 */
package com.ct.client.recharge;

import com.ct.client.widget.DismissCallback;

class ConfirmRetryListener implements DismissCallback {
	final BuyPrepaidCardActivity activity;

	ConfirmRetryListener(BuyPrepaidCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.submitCardOrder(activity.productCode,
				String.valueOf(activity.amount));
	}
}
