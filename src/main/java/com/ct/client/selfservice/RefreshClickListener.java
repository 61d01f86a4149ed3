/*
 * Refresh click handler for HadPkgQueryActivity: with a network it reruns queryHadPackages,
 * otherwise it shows the network error toast.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;

class RefreshClickListener implements View.OnClickListener {

	final HadPkgQueryActivity activity;

	RefreshClickListener(HadPkgQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.showShortToast(activity.getText(R.string.error_network).toString());
		} else {
			activity.queryHadPackages();
		}
	}

}
