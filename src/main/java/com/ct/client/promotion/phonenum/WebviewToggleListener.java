/*
 * Toggles the graphic-detail web view: the first tap builds it through showProductWebview, and
 * later taps switch it between VISIBLE and GONE.
 */
package com.ct.client.promotion.phonenum;

import android.view.View;

class WebviewToggleListener implements ActionCallback {
	private final PhoneNumDetailFragment fragment;

	WebviewToggleListener(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void invoke(Object... data) {
		// If bdSalesInfo has not arrived, showProductWebview returns early and productWebview
		// stays null, so the next tap tries again.
		if (fragment.productWebview == null) {
			if (data[0] instanceof DetailItemBinder) {
				fragment.showProductWebview((DetailItemBinder) data[0]);
			}
		} else {
			if (fragment.productWebview.getVisibility() == View.VISIBLE) {
				fragment.productWebview.setVisibility(View.GONE);
			} else {
				fragment.productWebview.setVisibility(View.VISIBLE);
			}
		}
	}
}
