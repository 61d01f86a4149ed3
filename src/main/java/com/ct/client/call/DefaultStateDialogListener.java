package com.ct.client.call;

import android.view.View;

import com.ct.client.widget.ConfirmDialog;

/**
 * The state dialog's "查询当前状态" button opens the call-remind list.
 */
class DefaultStateDialogListener implements ConfirmDialog.StateQueryDialogListener {
	final CallSetupActivity activity;

	DefaultStateDialogListener(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCallRemind();
	}
}
