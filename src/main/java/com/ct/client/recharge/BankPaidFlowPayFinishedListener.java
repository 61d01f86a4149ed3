/*
 * Task-finished listener for BankPaidFlowActivity's bank payment. On success, the
 * BanKcardInfoResponse's flow, order id, price and creation date open BankPaidResultActivity with
 * the last flag false. On failure, the result is toasted.
 */
package com.ct.client.recharge;

import android.widget.Toast;

import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Opens the order created for the bank top-up; a failure shows the task's message.
 */
class BankPaidFlowPayFinishedListener implements OnTaskFinished {
	final BankPaidFlowActivity activity;

	BankPaidFlowPayFinishedListener(BankPaidFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		BanKcardInfoResponse response = (BanKcardInfoResponse) result;
		BankPaidResultActivity.start(activity, response.flow, response.orderId, response.orderPrice,
				response.orderCreatedDate, false);
	}

	@Override
	public void onFail(Object result) {
		// The failure result is cast, so it must be a String here.
		Toast.makeText(activity, (String) result, Toast.LENGTH_LONG).show();
	}
}
