package com.ct.client.promotion.comm;

import com.ct.client.communication.response.SubmitOrderCLDResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Result of ConfirmOrderInfoActivity's order submit: goes on to payment with the returned order
 * id, or shows why the submit failed.
 */
class SubmitOrderCLDCallback implements ResultCallback {
	final ConfirmOrderInfoActivity activity;

	SubmitOrderCLDCallback(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.startPayActivity(((SubmitOrderCLDResponse) response).getOrderId());
	}

	@Override
	public void onFailure(Object response) {
		activity.handleSubmitResult(response);
	}
}
