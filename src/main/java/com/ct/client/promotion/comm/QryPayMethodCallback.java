/*
 * Result callback for the pay-method query. On success, the response's data list is passed to the
 * activity for display. A failure is ignored, so the page stays as it was.
 */
package com.ct.client.promotion.comm;

import com.ct.client.communication.response.QryPayMethodResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the pay methods offered for the product on ConfirmOrderInfoActivity.
 */
class QryPayMethodCallback implements ResultCallback {
	final ConfirmOrderInfoActivity activity;

	QryPayMethodCallback(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.showPayMethods(((QryPayMethodResponse) response).getDataLists());
	}

	@Override
	public void onFailure(Object response) {
	}
}
