package com.ct.client.recharge;

import android.content.Intent;
import android.view.View;

/**
 * Goes on to pay the order shown; the page queries the order again when the payment returns.
 */
class ResultPayClickListener implements View.OnClickListener {
	final BankPaidResultActivity activity;

	ResultPayClickListener(BankPaidResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PayConfirmActivity.class);
		intent.putExtra("UserId", activity.userId);
		intent.putExtra("Content", activity.content);
		intent.putExtra("OrderId", activity.orderId);
		intent.putExtra("OrderPrice", activity.feeAmount);
		intent.putExtra("OrderCreatedDate", activity.orderCreatedDate);
		intent.putExtra("PrepaidCard", activity.prepaidCard);
		activity.startActivityForResult(intent, 0);
	}
}
