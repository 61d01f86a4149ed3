/*
 * Completes a JK order submission. On success it records the order id and charge note "5", starts
 * MyOrderInfoActivity for immediate payment with the incoming "Content" extra, then sets 909,
 * broadcasts and finishes. On failure it toasts a no-connection message for a null response, or
 * else the server's description.
 */
package com.ct.client.phonenum;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.SubmitOrderJKResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myinfo.myorder.MyOrderInfoActivity;
import com.ct.client.common.util.ToastUtil;

class SubmitOrderJKCallback implements ResultCallback{

	final PhonenumOrderSubmitActivity activity;

	SubmitOrderJKCallback(PhonenumOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		SubmitOrderJKResponse res = (SubmitOrderJKResponse) response;
		activity.orderId = res.getOrderId();
		activity.orderNote = "5";
		Intent orderinfoIntent = new Intent(activity.activity, MyOrderInfoActivity.class);
		orderinfoIntent.putExtra("CHARGE_TYPE", activity.orderNote);
		orderinfoIntent.putExtra("ORDERID", activity.orderId);
		orderinfoIntent.putExtra("PRICE", activity.price);
		// The content is forwarded from this activity's starting intent.
		orderinfoIntent.putExtra("Content",activity.getIntent().getStringExtra("Content"));
		orderinfoIntent.putExtra("NOW_PAY", true);
		activity.startActivity(orderinfoIntent);
		// Set before finish so the calling screen gets result 909.
		activity.setResult(909);
		activity.sendPageAllBroadcast();
		activity.finish();
	}

	@Override
	public void onFailure(Object response) {
		// Null stands for no response at all, so a network message is shown; the literal 0 is the
		// Toast.LENGTH_SHORT value.
		if(null == response){
			ToastUtil.makeText(activity.activity, activity.activity.getResources()
					.getString(R.string.network_no_connect), 0).show();

		}else{
			SubmitOrderJKResponse res = (SubmitOrderJKResponse) response;
			// Shows the server's result description for a response that arrived but failed.
			ToastUtil.makeText(activity.activity, res.getResultDesc(), Toast.LENGTH_SHORT).show();
		}
	}
}
