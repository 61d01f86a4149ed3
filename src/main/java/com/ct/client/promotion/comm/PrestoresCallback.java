/*
 * Hands the item list from a prestore response to the activity for display; a failed request
 * changes nothing on screen.
 */
package com.ct.client.promotion.comm;

import com.ct.client.communication.response.PrestoresResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the prestore options returned by PrestoresTask in EditUIMTypeActivity.
 */
class PrestoresCallback implements ResultCallback {
	final EditUIMTypeActivity activity;

	PrestoresCallback(EditUIMTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a PrestoresResponse, since it is cast without a check.
		activity.showPrestores(((PrestoresResponse) result).prestoresItemList);
	}

	@Override
	public void onFailure(Object result) {
	}
}
