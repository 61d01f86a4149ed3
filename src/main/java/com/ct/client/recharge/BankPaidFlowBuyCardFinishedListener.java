/*
 * Purchase callback for BankPaidFlowActivity. On success, the BuyCardResponse's flow label, order
 * id, price and creation date go to BankPaidResultActivity.start. On failure, the result object is
 * shown as a long toast.
 */
package com.ct.client.recharge;

import android.widget.Toast;

import com.ct.client.communication.response.BuyCardResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Opens the card order just created; a failure shows the task's message.
 */
class BankPaidFlowBuyCardFinishedListener implements ResultCallback {
	final BankPaidFlowActivity activity;

	BankPaidFlowBuyCardFinishedListener(BankPaidFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		BuyCardResponse response = (BuyCardResponse) result;
		// The last argument is false here, while the prepaid-card purchase callbacks pass true.
		BankPaidResultActivity.start(activity, response.flow, response.orderId, response.orderPrice,
				response.orderCreatedDate, false);
	}

	@Override
	public void onFailure(Object result) {
		// String.valueOf turns a null result into the text "null" instead of throwing.
		Toast.makeText(activity, String.valueOf(result), Toast.LENGTH_LONG).show();
	}
}
