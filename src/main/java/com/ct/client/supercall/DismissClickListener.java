/*
 * Closes pointsDialog without applying for a number, the counterpart of ConfirmClickListener.
 */
package com.ct.client.supercall;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final BuyVirtualNumberActivity activity;

	DismissClickListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pointsDialog.dismiss();
	}
}
