package com.ct.client.promotion.comm;

import com.ct.client.communication.response.SubmitOrderBdResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Result of ConfirmOrderInfoActivity's order submit: goes on to payment with the returned order
 * id, or shows why the submit failed.
 */
class SubmitOrderBdCallback implements ResultCallback {
	final ConfirmOrderInfoActivity activity;

	SubmitOrderBdCallback(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.startPayActivity(((SubmitOrderBdResponse) response).getOrderId());
	}

	@Override
	public void onFailure(Object response) {
		activity.handleSubmitResult(response);
	}
}
