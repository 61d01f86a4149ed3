/*
 * Closes the purchase activity's dialog when that dialog reports a cancel.
 */
package com.ct.client.recharge;

import com.ct.client.widget.BaseDialog;

class DialogDismissCallback implements BaseDialog.BaseDialogCallback {
	final BuyPrepaidCardActivity activity;
	
	DialogDismissCallback(BuyPrepaidCardActivity act) {
		activity = act;
	}
	
	@Override
	public void onCancel() {
		activity.dialog.dismiss();
	}

}
