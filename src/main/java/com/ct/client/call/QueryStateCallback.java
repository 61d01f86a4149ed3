package com.ct.client.call;

import com.ct.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.ServiceListResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success the call services are added to the list; a failure shows the server's description in
 * the state dialog.
 */
class QueryStateCallback implements ResultCallback {
	final CallSetupActivity activity;

	QueryStateCallback(CallSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.adapter.appendItems(((ServiceListResponse) result).getDataLists());
	}

	@Override
	public void onFailure(Object result) {
		if (result == null) {
			ToastUtil.showToast(activity.context,
					activity.context.getResources().getString(R.string.network_no_connect));
		} else {
			activity.showStateDialog(((ServiceListResponse) result).getResultDesc());
		}
	}
}
