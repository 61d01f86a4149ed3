package com.ct.client.promotion.comm;

import com.ct.client.communication.task.ClickCallback;

/**
 * Cancel callback of ConfirmOrderInfoActivity's queries and submits: closes the screen.
 */
class ConfirmOrderFinishListener implements ClickCallback {
	final ConfirmOrderInfoActivity activity;

	ConfirmOrderFinishListener(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.finish();
	}
}
