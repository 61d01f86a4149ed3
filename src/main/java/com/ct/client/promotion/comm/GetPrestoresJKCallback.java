/*
 * On success, passes the response's prestore list to EditUIMTypeActivity.showPrestores. A failure
 * does nothing, so the screen keeps what it showed before.
 */
package com.ct.client.promotion.comm;

import com.ct.client.communication.response.GetPrestoresJKResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the prestore options returned by PrestoresJkTask in EditUIMTypeActivity.
 */
class GetPrestoresJKCallback implements ResultCallback {
	final EditUIMTypeActivity activity;

	GetPrestoresJKCallback(EditUIMTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result is cast to GetPrestoresJKResponse, so a success must deliver that type.
		activity.showPrestores(((GetPrestoresJKResponse) result).prestoresItemList);
	}

	@Override
	public void onFailure(Object result) {
	}
}
