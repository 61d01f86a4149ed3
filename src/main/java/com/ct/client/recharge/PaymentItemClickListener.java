/*
 * Keeps one selection across both PayConfirmActivity selectors. It clears whichever static
 * selector has a selected item, flags the clicked position in its own adapter, then redraws both
 * lists.
 */
package com.ct.client.recharge;

import android.view.View;

class PaymentItemClickListener implements View.OnClickListener {
	
	final PaymentAdapter adapter;
	final int position;
	
	PaymentItemClickListener(PaymentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (PayConfirmActivity.firstPaymentSelector != null
				&& PayConfirmActivity.firstPaymentSelector.getSelectedItem() != null) {
			PayConfirmActivity.firstPaymentSelector.selectPosition(-1);
		}

		if (PayConfirmActivity.secondPaymentSelector != null
				&& PayConfirmActivity.secondPaymentSelector.getSelectedItem() != null) {
			PayConfirmActivity.secondPaymentSelector.selectPosition(-1);
		}

		// Selecting comes after the clears because the clicked adapter is one of the two
		// selectors, and clearing it afterwards would wipe the new pick.
		adapter.selectPosition(position);
		// Only one of the lists may be shown, so either adapter can be missing.
		if (PayConfirmActivity.firstPaymentSelector != null) {
			PayConfirmActivity.firstPaymentSelector.notifyDataSetChanged();
		}
		if (PayConfirmActivity.secondPaymentSelector != null) {
			PayConfirmActivity.secondPaymentSelector.notifyDataSetChanged();
		}
	}
}
