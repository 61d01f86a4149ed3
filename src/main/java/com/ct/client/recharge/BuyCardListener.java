/*
 * Handles the result of a prepaid card purchase request. On success it packs the returned order
 * details, the card kind and the chosen amount into an Intent and opens the payment confirmation
 * screen, expecting a result back. On failure it shows the returned message as a toast.
 */
package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.BuyCardResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

/**
 * 购买充值卡的结果监听者
 *
 */
class BuyCardListener implements ResultCallback {

	final BuyPrepaidCardActivity activity;
	
	final String phoneNumber;

	BuyCardListener(BuyPrepaidCardActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSuccess(Object result) {
		BuyCardResponse response = (BuyCardResponse) result;

		String OrderId = response.orderId;
		String OrderPrice = response.orderPrice;
		String OrderCreatedDate = response.orderCreatedDate;

		Intent intent = new Intent(activity.context, PayConfirmActivity.class); // 启动支付确认界面
		intent.putExtra("UserId", MyApplication.communicationManager.flagN);
		intent.putExtra("calls", phoneNumber);
		// A payType of 1 means a call-credit card (chargeType "3"); any other value is treated as
		// a data card (chargeType "4"). The phoneNumber string is put in front of the label.
		if (activity.payType == 1) { // 点击的是话费充值卡
			intent.putExtra("chargeType", "3");
			intent.putExtra("Content", phoneNumber + "元充值卡");
			intent.putExtra("type", "calls");
		} else {
			intent.putExtra("chargeType", "4");
			intent.putExtra("Content", phoneNumber + "元流量卡");
			intent.putExtra("type", "flow");
		}
		intent.putExtra("OrderId", OrderId);
		intent.putExtra("OrderPrice", OrderPrice);
		intent.putExtra("OrderCreatedDate", OrderCreatedDate);
		intent.putExtra("PrepaidCard", true);

		// 传递所选充值卡的类型和金额
		intent.putExtra("selectedType", activity.cardTypeName);
		intent.putExtra("selectedSum", activity.selectedAmountText);

		// The confirmation screen's result returns to the activity under the REQUEST_CARD_PASSWORD
		// request code.
		activity.startActivityForResult(intent, RechargeMainFragment.REQUEST_CARD_PASSWORD);
	}

	@Override
	public void onFailure(Object result) {
		// The failure result is cast to String and used directly as the toast text.
		CustomToast.createToast(
				activity.context, (String)result, 1).show();
	}
}
