/*
 * Handles taps on the PUK screen's refresh row. Without a network it shows the error_network
 * toast; otherwise it queries the PUK codes again for the phone number held in commManager.
 */
package com.ct.client.selfservice.support;

import android.content.Context;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.NetworkUtil;

class RefreshClickListener implements View.OnClickListener {
		final PukSearchActivity activity;
		RefreshClickListener(PukSearchActivity activity) {
			this.activity = activity;
		}
			@Override
			public void onClick(View v) {
				if (!NetworkUtil.isNetworkAvailable((Context) activity.activity))
					activity.showShortToast(activity.getText(R.string.error_network).toString());
				else
					activity.queryPuk(MyApplication.commManager.phoneNumber);
			}
	}
