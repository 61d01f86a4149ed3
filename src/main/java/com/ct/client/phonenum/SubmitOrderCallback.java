/*
 * Completes a general order submission. It saves the order id with charge note "5", opens
 * MyOrderInfoActivity for immediate payment, sets result 909, broadcasts and finishes the submit
 * page. Any failure shows a fixed retry message.
 */
package com.ct.client.phonenum;

import android.content.Intent;

import com.ct.client.communication.response.SubmitOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myinfo.myorder.MyOrderInfoActivity;

class SubmitOrderCallback implements ResultCallback{

	final PhonenumOrderSubmitActivity activity;

	SubmitOrderCallback(PhonenumOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		
		SubmitOrderResponse res = (SubmitOrderResponse) response;
		activity.orderId = res.getOrderId();
		activity.orderNote = "5";
		Intent orderinfoIntent = new Intent(activity.activity, MyOrderInfoActivity.class);
		orderinfoIntent.putExtra("CHARGE_TYPE", activity.orderNote);
		orderinfoIntent.putExtra("ORDERID", activity.orderId);
		orderinfoIntent.putExtra("PRICE", activity.price);
		// Unlike the other submit callbacks, the content comes from the "product" extra.
		orderinfoIntent.putExtra("Content",activity.getIntent().getStringExtra("product"));
		orderinfoIntent.putExtra("NOW_PAY", true);
		activity.startActivity(orderinfoIntent);
		// Set before finish so the caller gets code 909 on return.
		activity.setResult(909);
		activity.sendPageAllBroadcast();
		activity.finish();
	}

	@Override
	public void onFailure(Object response) {
		// The failure response is not read.
		activity.showShortToast("网络繁忙，请重新提交");
	}

}
