/*
 * Confirms the points dialog: it applies for activity.selectedNumber and then dismisses
 * pointsDialog.
 */
package com.ct.client.supercall;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final BuyVirtualNumberActivity activity;

	ConfirmClickListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectedNumber is the value set through VirtualNoItemClickListener when a grid item was
		// tapped.
		activity.applyVirtualNo(activity.selectedNumber);
		activity.pointsDialog.dismiss();
	}
}
