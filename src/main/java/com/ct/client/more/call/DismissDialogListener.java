/*
 * Back-press callback for CallSetupActivity's dialog. It dismisses the dialog currently stored in
 * the activity's field.
 */
package com.ct.client.more.call;

import com.ct.client.widget.BaseDialog;

class DismissDialogListener implements BaseDialog.BaseDialogCallback {
	final CallSetupActivity activity;

	DismissDialogListener(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		this.activity.dialog.dismiss();
	}
}
