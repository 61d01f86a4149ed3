package com.ct.client.recharge;

import com.ct.client.widget.BaseDialogCallback;

/**
 * Cancel only dismisses the activity's current dialog.
 */
class DialogDismissCallback implements BaseDialogCallback {
	final BuyPrepaidCardActivity activity;
	
	DialogDismissCallback(BuyPrepaidCardActivity act) {
		activity = act;
	}
	
	@Override
	public void onCancel() {
		activity.dialog.dismiss();
	}

}
