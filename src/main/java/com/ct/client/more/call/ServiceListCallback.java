/*
 * Handles the service list reply for CallSetupActivity. Success appends the returned items to the
 * adapter. A failure with no response shows a no-network toast; any other failure shows the
 * server's description in the activity's dialog.
 */
package com.ct.client.more.call;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.ServiceListResponse;
import com.ct.client.communication.task.ResultCallback;

class ServiceListCallback implements ResultCallback {
	final CallSetupActivity activity;

	ServiceListCallback(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
		if (result == null) {
			ToastUtil.showToast(
					this.activity.context,
					this.activity.context.getResources().getString(
							R.string.network_no_connect));
		} else {
			ServiceListResponse response = (ServiceListResponse) result;
			this.activity.showDialog(response.getResultDesc());
		}
	}

	@Override
	public void onSuccess(Object result) {
		ServiceListResponse response = (ServiceListResponse) result;
		// Appends to any existing rows rather than replacing them. onCreate runs this load only
		// once.
		this.activity.adapter.appendItems(response
				.getDataLists());
	}
}
