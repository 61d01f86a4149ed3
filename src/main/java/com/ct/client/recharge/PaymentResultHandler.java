/*
 * Receives the result of the fixed-line payment task. On success it opens `PayConfirmActivity`
 * with the order id, price and date from the response, plus the number, amount and area code
 * captured when the order was submitted. The amount is sent under both "calls" and "selectedSum",
 * and `chargeType` is always "1". On failure the response's description is shown as a toast
 * through the owner. Edits made after submitting do not change the captured values.
 */
package com.ct.client.recharge;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.BankTelePaymentResponse;
import com.ct.client.communication.task.ResultCallback;

class PaymentResultHandler implements ResultCallback {

	private final FixedLineChargeFragment owner;
	final Context context;
	final String phoneNumber;
	final String money;
	final String areaCode;

	PaymentResultHandler(FixedLineChargeFragment owner, Context context,String phoneNumber,String money,String areaCode) {
		this.owner = owner;
		this.context = context;
		this.phoneNumber = phoneNumber;
		this.money = money;
		this.areaCode = areaCode;
	}

	@Override
	public void onSuccess(Object result) {
		BankTelePaymentResponse response = (BankTelePaymentResponse) result;
		String orderId = response.orderId;
		String orderPrice = response.orderPrice;
		String date = response.orderCreatedDate;

		Intent intent = new Intent(context,	PayConfirmActivity.class);
		intent.putExtra("chargeType", "1");
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("UserId", MyApplication.userInfo.userId);
		intent.putExtra("calls", money);
		intent.putExtra("cityCode", areaCode);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("OrderPrice", orderPrice);
		intent.putExtra("OrderCreatedDate", date);
		// `selectedType` is read from the owner when the result arrives, not when the order was
		// submitted.
		intent.putExtra("selectedType", owner.selectedType);
		intent.putExtra("selectedSum", money);
		context.startActivity(intent);

	}

	@Override
	public void onFailure(Object result) {
		BankTelePaymentResponse response = (BankTelePaymentResponse) result;
		String message = response.getResultDesc();
		owner.showToast(message);
	}
}
