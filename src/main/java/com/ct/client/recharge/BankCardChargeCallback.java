/*
 * Handles the result of the bank-card validation task for a phone top-up. On success it copies the
 * order id, price and creation date from the response into an intent for PayConfirmActivity, along
 * with the captured number and amount and the fragment's current payment label. On failure it
 * shows the result as a long toast.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class BankCardChargeCallback implements ResultCallback {
	final PhoneRechargeFragment owner;
	final Activity activity;
	final String phoneNumber;
	final String fee;

	BankCardChargeCallback(PhoneRechargeFragment phoneRechargeFragment,
			Activity activity, String phoneNumber, String fee) {
		owner = phoneRechargeFragment;
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.fee = fee;
	}

	@Override
	public void onSuccess(Object result) {
		// The amount captured at construction is sent twice, as calls and as selectedSum, while
		// selectedType is read from the fragment only when the response arrives.
		BanKcardInfoResponse response = (BanKcardInfoResponse) result;
		String orderId = response.orderId;
		String orderPrice = response.orderPrice;
		String orderCreatedDate = response.orderCreatedDate;

		Intent intent = new Intent(activity, PayConfirmActivity.class);
		intent.putExtra("chargeType", "1");
		intent.putExtra("phoneNumber", phoneNumber);
		// UserId is read from the shared communication manager at success time, not when the task
		// was started.
		intent.putExtra("UserId", MyApplication.communicationManager.userId);
		intent.putExtra("calls", fee);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("OrderPrice", orderPrice);
		intent.putExtra("OrderCreatedDate", orderCreatedDate);
		intent.putExtra("selectedType", owner.selectedType);
		intent.putExtra("selectedSum", fee);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {
		// The cast requires a failure result to be the message string.
		CustomToast.createToast(activity, (String) result,
				Toast.LENGTH_LONG).show();
	}

}
