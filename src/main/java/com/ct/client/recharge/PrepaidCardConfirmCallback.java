/*
 * Once the user confirms, submits the card order using the activity's current product code and its
 * amount as a string.
 */
package com.ct.client.recharge;

import com.ct.client.widget.callback.ActionCallback;

class PrepaidCardConfirmCallback implements ActionCallback {
	final BuyPrepaidCardActivity activity;
	
	PrepaidCardConfirmCallback(BuyPrepaidCardActivity act) {
		activity = act;
	}
	
	@Override
	public void onCallback() {
		activity.submitCardOrder(activity.productCode,
				String.valueOf(activity.amount));
	}
}
