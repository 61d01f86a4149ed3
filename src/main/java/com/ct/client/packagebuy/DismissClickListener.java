/*
 * Dismisses the activity's confirmDialog2 on any click of the view it is attached to.
 */
package com.ct.client.packagebuy;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final PackageSelectSelf4gActivity activity;
	
	DismissClickListener(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDialog2.dismiss();
	}
}
