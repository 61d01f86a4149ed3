/*
 * Retry handler for the add screen's refresh panel: when the network is available it reloads
 * through loadData; otherwise it toasts the network error string and leaves the panels as they
 * are.
 */
package com.ct.client.selfservice.productoffer;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;

class RefreshClickListener implements View.OnClickListener {
	final ProductOfferAddActivity activity;
	
	RefreshClickListener(ProductOfferAddActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.showShortToast(activity.getText(R.string.error_network)
					.toString());
		} else {
			// loadData uses items.size() as the offset, so a retry continues after the rows
			// already held.
			activity.loadData();
		}
	}
}
