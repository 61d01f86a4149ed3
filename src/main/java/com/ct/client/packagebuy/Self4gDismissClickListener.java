/*
 * Closes the activity's second confirm dialog on click and leaves quotas and order state
 * untouched.
 */
package com.ct.client.packagebuy;

import android.view.View;

class Self4gDismissClickListener
		implements
			View.OnClickListener {
	final PackageSelectSelf4gActivity activity;

	Self4gDismissClickListener(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog2.dismiss();
	}
}
