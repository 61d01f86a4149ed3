/*
 * Handles the result of submitting an order from the confirm order screen. The returned order id
 * is stored on the activity. Pay method 0 opens the order detail screen with the id, charge type
 * 6, the price and an immediate-pay flag; any other pay method just shows a success toast. Both
 * paths set result code 909 and finish.
 */
package com.ct.client;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.SubmitOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myorder.MyOrderInfoActivity;
import com.ct.client.widget.CustomToast;

class SubmitOrderCallback implements ResultCallback {
	SubmitOrderCallback(ConfirmOrderActivity activity) {
		this.confirmOrderActivity = activity;
	}

	final ConfirmOrderActivity confirmOrderActivity;

	/**
	 * submit order success
	 * 
	 * @param data
	 */
	@Override
	public void onSuccess(Object data) {
		SubmitOrderResponse response = (SubmitOrderResponse) data;
		confirmOrderActivity.spareText = response.getOrderId();
		// Only payMethod 0 leads to the order detail screen; every other value takes the toast
		// path.
		if (confirmOrderActivity.payMethod == 0) {
			Intent intent = new Intent(confirmOrderActivity.activity, MyOrderInfoActivity.class);
			intent.putExtra("ORDERID", confirmOrderActivity.spareText);
			intent.putExtra("CHARGE_TYPE", "6");
			intent.putExtra("PRICE", confirmOrderActivity.totalPriceText);
			intent.putExtra("Content", "裸机/合约机");
			intent.putExtra("NOW_PAY", true);
			confirmOrderActivity.startActivity(intent);
			// The result is set before finish so the calling screen receives 909.
			confirmOrderActivity.setResult(909);
			confirmOrderActivity.finish();
		} else {
			CustomToast
					.createToast(confirmOrderActivity.activity, "订单提交成功，谢谢。", Toast.LENGTH_LONG).show();
			confirmOrderActivity.setResult(909);
			confirmOrderActivity.finish();
		}

	}

	/**
	 * submit order failure
	 * 
	 * @param data
	 */
	@Override
	public void onFailure(Object data) {
		// Failure keeps the screen open with a retry toast, so the user can submit again.
		confirmOrderActivity.showShortToast("网络繁忙，请重新提交");
	}

}
