/*
 * Click handler that hides the more-payments area and shows the payment list, backed by a fresh
 * adapter built from the screen's payment entries.
 */
package com.ct.client.recharge;

import android.view.View;

class ChangeBankClickListener implements View.OnClickListener {
	ChangeBankClickListener(PaymentQueryCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	final PaymentQueryCallback parentCallback;

	@Override
	public void onClick(View v) {
		parentCallback.activity.morePaymentLayout.setVisibility(View.GONE);
		// A new adapter replaces the shared paymentSelector field, so any earlier row selection is
		// dropped.
		parentCallback.activity.paymentSelector = new PaymentInfoAdapter(
				parentCallback.activity.activity,
				parentCallback.activity.paymentInfos);
		parentCallback.activity.paymentListView
				.setAdapter(parentCallback.activity.paymentSelector);
		parentCallback.activity.paymentListView.setVisibility(View.VISIBLE);
	}
}
