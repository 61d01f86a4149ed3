package com.ct.client.promotion.comm;

import com.ct.client.communication.task.ClickCallback;

/**
 * Cancel callback of EditUIMTypeActivity's queries: closes the dialog.
 */
class UimFinishListener implements ClickCallback {
	final EditUIMTypeActivity activity;

	UimFinishListener(EditUIMTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.finish();
	}
}
