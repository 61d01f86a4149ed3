/*
 * Purchase callback for PrepaidCardActivity. On success, it opens BankPaidResultActivity with a
 * title built from selectedFee, plus the order id, price, date and flag true. Failures are
 * toasted.
 */
package com.ct.client.recharge;

import android.widget.Toast;

import com.ct.client.communication.response.BuyCardResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Opens the card order just created; a failure shows the task's message.
 */
class BuyCardFinishedListener implements ResultCallback {
	final PrepaidCardActivity activity;

	BuyCardFinishedListener(PrepaidCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		BuyCardResponse response = (BuyCardResponse) result;
		// selectedFee is read when the response arrives; a fee of 50 gives the title "50元充值卡".
		BankPaidResultActivity.start(activity, activity.selectedFee + "元充值卡", response.orderId, response.orderPrice,
				response.orderCreatedDate, true);
	}

	@Override
	public void onFailure(Object result) {
		Toast.makeText(activity, String.valueOf(result), Toast.LENGTH_LONG).show();
	}
}
