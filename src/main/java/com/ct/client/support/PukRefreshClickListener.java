/*
 * Attached to the refresh panel of PukSearchActivity. A tap shows the network-error text when no
 * network is available. Otherwise it reruns queryPuk for the number held by commManager.
 */
package com.ct.client.support;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;

class PukRefreshClickListener implements View.OnClickListener {
	final PukSearchActivity activity;
	
	PukRefreshClickListener(PukSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (!Toolkits.isNetworkAvailable(activity.activity)) {
			activity.showShortToast(activity.getText(R.string.error_network).toString());
		}
		else {
			activity.queryPuk(MyApplication.commManager.phoneNumber);
		}
	}
}
