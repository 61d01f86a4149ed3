/*
 * Sets the call-time type to "0" and submits the forbidden date straight away, with no time
 * picking.
 */
package com.ct.client.supercall;

import android.view.View;

class CloseCallTimeClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;

	CloseCallTimeClickListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.timeType = "0";
		activity.submitForbidDate();
	}
}
