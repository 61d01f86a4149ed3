/*
 * Passes the response's dataLists to showAccounts, and shows every failure toast through
 * ToastUtil.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.JfyAccountInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * AccountInfoTask result for QueryAccountInfoActivity: the account list on success, a toast on
 * failure (no payload means no network).
 */
class QueryAccountInfoCallback implements ResultCallback {
	final QueryAccountInfoActivity activity;

	QueryAccountInfoCallback(QueryAccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		JfyAccountInfoResponse response = (JfyAccountInfoResponse) data;
		activity.showAccounts(response.dataLists);
	}

	@Override
	public void onFailure(Object data) {
		// Return here so a null payload never reaches the cast below.
		if (data == null) {
			ToastUtil.makeText(activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
			return;
		}
		JfyAccountInfoResponse errorresponse = (JfyAccountInfoResponse) data;
		// The server's description, with null replaced through replaceNullWithError, is trimmed of
		// surrounding spaces before it is shown.
		ToastUtil.makeText(activity, InputUtil.replaceNullWithError(errorresponse.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();
	}
}
