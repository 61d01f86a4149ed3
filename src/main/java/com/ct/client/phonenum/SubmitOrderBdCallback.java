/*
 * Handles the Bd order submission: it stores the order id and charge note "6", then picks the next
 * step by pay method.
 */
package com.ct.client.phonenum;

import android.widget.Toast;

import com.ct.client.communication.response.SubmitOrderBdResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class SubmitOrderBdCallback implements ResultCallback {

	final PhonenumOrderSubmitActivity activity;

	SubmitOrderBdCallback(PhonenumOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		SubmitOrderBdResponse res = (SubmitOrderBdResponse) response;
		activity.orderId = res.getOrderId();
		activity.orderNote = "6";
		// Pay method 0 moves on to the order-detail query. Any other method thanks the user,
		// broadcasts and closes the page without setting a result or opening order details.
		if(activity.payMethod == 0){
			activity.queryOrderDetail();
		}else{
			ToastUtil.makeText(activity.activity, "订单提交成功，谢谢！", Toast.LENGTH_LONG).show();
			activity.sendPageAllBroadcast();
			activity.finish();
		}
	}

	@Override
	public void onFailure(Object response) {
		SubmitOrderBdResponse res = (SubmitOrderBdResponse) response;
		// The failure response is read as the submit response, and its description is shown as
		// given.
		activity.showShortToast(res.getResultDesc());
	}

}
