/*
 * When the dialog closes, simulates a click on the package-selection layout so its own click
 * handling runs again.
 */
package com.ct.client.packagebuy;

import com.ct.client.widget.DismissCallback;

class SelfPackageRefreshListener
		implements
			DismissCallback {
	final SelfPackageAndPhoneActivity activity;

	SelfPackageRefreshListener(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.selectPackageLayout.performClick();
	}
}
