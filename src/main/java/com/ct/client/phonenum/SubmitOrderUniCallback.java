/*
 * Handles a Uni order submission: success stores the order id with charge note "5" and then starts
 * the order-detail query; failure toasts the server's description.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.SubmitOrderUniResponse;
import com.ct.client.communication.task.ResultCallback;

class SubmitOrderUniCallback implements ResultCallback {

	final PhonenumOrderSubmitActivity activity;

	SubmitOrderUniCallback(PhonenumOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		SubmitOrderUniResponse res = (SubmitOrderUniResponse) response;
		activity.orderId = res.getOrderId();
		activity.orderNote = "5";
		// Always goes on to the detail query, with no pay-method branch.
		activity.queryOrderDetail();
	}

	@Override
	public void onFailure(Object response) {
		// The failure payload is cast to the submit response before its description is read.
		SubmitOrderUniResponse res = (SubmitOrderUniResponse) response;
		activity.showShortToast(res.getResultDesc());
	}

}
