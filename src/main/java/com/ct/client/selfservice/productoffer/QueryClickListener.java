/*
 * Click handler for the product offer query screen. Without a network it shows the error_network
 * toast; otherwise it asks the activity to reload its data.
 */
package com.ct.client.selfservice.productoffer;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;

class QueryClickListener implements View.OnClickListener {
	final ProductOfferQueryActivity activity;
	QueryClickListener(ProductOfferQueryActivity activity) {
		this.activity=activity;
	}
		@Override
		public void onClick(View v) {
			if (!NetworkUtil.isNetworkAvailable(activity.context))
				activity.showShortToast(activity.getText(R.string.error_network).toString());
			else
				activity.loadData();
		}
}
