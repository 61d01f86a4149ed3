package com.ct.client.promotion.comm;

import com.ct.client.communication.response.SubmitOrderGRResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Result of ConfirmOrderInfoActivity's order submit: goes on to payment with the returned order
 * id, or shows why the submit failed.
 */
class SubmitOrderGRCallback implements ResultCallback {
	final ConfirmOrderInfoActivity activity;

	SubmitOrderGRCallback(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.startPayActivity(((SubmitOrderGRResponse) response).getOrderId());
	}

	@Override
	public void onFailure(Object response) {
		activity.handleSubmitResult(response);
	}
}
