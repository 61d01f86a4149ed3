/*
 * Task-finished listener for a bill top-up from BankPaidActivity. On success, it opens
 * BankPaidResultActivity titled with chargeFee plus 元话费充值, with the order id, price, date and flag
 * false. On failure, the String result is toasted.
 */
package com.ct.client.recharge;

import android.widget.Toast;

import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Opens the order created for the bank top-up; a failure shows the task's message.
 */
class ChargeTaskCallback implements OnTaskFinished {
	final BankPaidActivity activity;
	/**
	 * Fixed when the listener is built; "30" gives the title "30元话费充值".
	 */
	final String chargeFee;

	ChargeTaskCallback(BankPaidActivity activity, String chargeFee) {
		this.activity = activity;
		this.chargeFee = chargeFee;
	}

	@Override
	public void onSucc(Object result) {
		BanKcardInfoResponse response = (BanKcardInfoResponse) result;
		BankPaidResultActivity.start(activity, chargeFee + "元话费充值", response.orderId, response.orderPrice,
				response.orderCreatedDate, false);
	}

	@Override
	public void onFail(Object result) {
		Toast.makeText(activity, (String) result, Toast.LENGTH_LONG).show();
	}
}
