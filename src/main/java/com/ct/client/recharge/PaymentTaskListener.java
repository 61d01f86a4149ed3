/*
 * Refreshes the whole payment list by notifying the adapter when a PaymentInfo task reports
 * success, so getView runs again for visible rows.
 */
package com.ct.client.recharge;

import com.ct.client.communication.response.model.PaymentInfo;

class PaymentTaskListener implements PaymentInfo.OnTaskFinished {
	final PaymentInfoAdapter adapter;

	PaymentTaskListener(PaymentInfoAdapter paymentInfoAdapter) {
		adapter = paymentInfoAdapter;
	}

	@Override
	public void onSucc() {
		adapter.notifyDataSetChanged();
	}
}
