/*
 * When the loading dialog of BuyVirtualNumberActivity is cancelled, dismisses the dialog and
 * finishes the activity, so cancelling the wait leaves the screen.
 */
package com.ct.client.supercall;

import android.content.DialogInterface;

// 等待框取消监听
class DialogCancelListener implements DialogInterface.OnCancelListener {
	final BuyVirtualNumberActivity activity;
	DialogCancelListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loadingDialog.dismiss();
		activity.finish();
	}
}
