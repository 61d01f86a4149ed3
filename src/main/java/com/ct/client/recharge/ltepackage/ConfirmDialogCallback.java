/*
 * When invoked, submits the order using the fragment, code view and popup dialog held by the
 * confirm click listener that created this callback.
 */
package com.ct.client.recharge.ltepackage;

import com.ct.client.widget.callback.ActionCallback;

class ConfirmDialogCallback implements ActionCallback{
	final ConfirmClickListener listener;
	ConfirmDialogCallback(ConfirmClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onCallback() {
		listener.parent.submitOrder(listener.codeView, listener.dialog);
	}
}
