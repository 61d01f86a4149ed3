package com.ct.client.call;

import android.view.View;

/**
 * The state dialog's "确定" button closes the dialog the activity holds.
 */
class DialogConfirmListener implements View.OnClickListener {
	final CallSetupActivity activity;

	DialogConfirmListener(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stateDialog.dismiss();
	}
}
