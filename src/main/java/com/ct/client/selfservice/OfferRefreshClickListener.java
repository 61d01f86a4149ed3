package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.util.NetworkUtil;

/**
 * Retry tap of the add-offer list: offline only a toast, else the next page is requested.
 */
class OfferRefreshClickListener implements View.OnClickListener {
	final ProductOfferAddActivity activity;

	OfferRefreshClickListener(ProductOfferAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.showShortToast(activity.getText(R.string.error_network).toString());
		} else {
			activity.loadOffers();
		}
	}
}
