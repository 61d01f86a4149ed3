/*
 * Sets the call-time type to "1" and opens the restricted-time picker; CloseCallTimeClickListener
 * sets "0" instead.
 */
package com.ct.client.supercall;

import android.view.View;

class OpenCallTimeClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;

	OpenCallTimeClickListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.timeType = "1";
		activity.pickRestrictedTime();
	}
}
