/*
 * Runs after the order-detail query for PhonenumOrderSubmitActivity. On success it stores the
 * response and opens MyOrderInfoActivity with the order id, price, charge note and the first
 * item's sales product type, marked for immediate payment. It then sets result 909, broadcasts and
 * finishes the submit page. On failure it shows the system-busy toast.
 */
package com.ct.client.phonenum;

import android.content.Intent;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.response.model.QryOrderInfoItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myinfo.myorder.MyOrderInfoActivity;

class QryOrderInfoCallback implements ResultCallback{

	final PhonenumOrderSubmitActivity activity;

	QryOrderInfoCallback(PhonenumOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object param) {
		// Kept on the activity before the intent is built from it.
		activity.qryOrderInfoResponse = (QryOrderInfoResponse) param;

		Logger.log("get resp onTaskFinished");
		Intent orderinfoIntent = new Intent(activity.activity, MyOrderInfoActivity.class);
		orderinfoIntent.putExtra("CHARGE_TYPE", activity.orderNote);
		orderinfoIntent.putExtra("ORDERID", activity.orderId);
		orderinfoIntent.putExtra("PRICE", activity.price);
		// Reads item 0 only, so the response must hold at least one item.
		orderinfoIntent.putExtra("Content", ((QryOrderInfoItem) activity.qryOrderInfoResponse.getItems().get(0)).getSalesProdType());
		orderinfoIntent.putExtra("NOW_PAY", true);
		activity.startActivity(orderinfoIntent);
		// Set before finish so the caller receives 909 when this page closes.
		activity.setResult(909);
		activity.sendPageAllBroadcast();
		activity.finish();
	}

	@Override
	public void onFailure(Object param) {
		activity.showShortToast(activity.getResources().getString(R.string.system_busy));
	}

}
