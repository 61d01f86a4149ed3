/*
 * Click handler that clears any row selection in the shared payment list adapter and checks the
 * separate payment radio button instead.
 */
package com.ct.client.recharge;

import android.view.View;

class BankSelectClickListener implements View.OnClickListener {
	BankSelectClickListener(PaymentQueryCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	final PaymentQueryCallback parentCallback;

	@Override
	public void onClick(View v) {
		// The adapter may not exist yet, so selection is only reset when it does; -1 means no row
		// selected.
		if (parentCallback.activity.paymentSelector != null) {
			parentCallback.activity.paymentSelector.setSelected2(-1);
			parentCallback.activity.paymentSelector.notifyDataSetChanged();
		}
		parentCallback.activity.paymentSelectRadio.setChecked(true);
	}
}
