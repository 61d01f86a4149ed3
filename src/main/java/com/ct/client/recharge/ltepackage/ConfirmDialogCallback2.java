/*
 * Runs when the user accepts the real-name notice and submits the order with the code field and
 * dialog held by the confirm listener.
 */
package com.ct.client.recharge.ltepackage;

import com.ct.client.widget.callback.ActionCallback;

class ConfirmDialogCallback2
 implements ActionCallback {
	
	final OrderConfirmClickListener owner;

	ConfirmDialogCallback2(OrderConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCallback() {
		owner.fragment.submitOrder(owner.codeView, owner.dialog);
	}
}
