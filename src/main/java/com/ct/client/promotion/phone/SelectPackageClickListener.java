/*
 * Click handler for the package row: asks the owning fragment to open its package picker, then
 * records a click tagged with the package prompt and product name.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.common.TrackingHelper;

class SelectPackageClickListener implements View.OnClickListener {

	final SelectionFragment owner;

	SelectPackageClickListener(SelectionFragment selectionFragment) {
		this.owner = selectionFragment;
	}

	@Override
	public void onClick(View v) {
		owner.showCoupons();
		TrackingHelper.trackClick(owner.pkgPrompt, 7, owner.comInfo.getName());
	}
}
