package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.util.NetworkUtil;

/**
 * Retry tap of the value-added service query: offline only a toast, else the query runs again.
 */
class QueryRefreshListener implements View.OnClickListener {
	final ProductOfferQueryActivity activity;

	QueryRefreshListener(ProductOfferQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.showShortToast(activity.getText(R.string.error_network).toString());
		} else {
			activity.loadData();
		}
	}
}
