/*
 * Handles the result of the change request. On success it shows the server message, opens
 * GrChangeSuccessActivity with the chosen flow, call and message counts and the discounted amount
 * as string extras, and closes this screen. On failure it only shows a toast.
 */
package com.ct.client.packagebuy;

import android.content.Intent;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.response.GrChangeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.packagebuy.personal.GrChangeSuccessActivity;
import com.ct.client.common.util.ToastUtil;

class GrChangeCallback implements ResultCallback {
	private final PackageSelectSelf4gActivity activity;
	
	GrChangeCallback(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj) {
		GrChangeResponse response = (GrChangeResponse) obj;
		ToastUtil.makeText(activity.activity, response.getResultDesc(), Toast.LENGTH_SHORT).show();
		
		Intent intent = new Intent(activity.activity, GrChangeSuccessActivity.class);
		// An exception while filling the extras is only logged, so the success screen still opens
		// with whatever extras were already set.
		try {
			intent.putExtra("flowcount", String.valueOf(activity.flowQuota.value));
			intent.putExtra("callcount", String.valueOf(activity.callQuota.value));
			intent.putExtra("msgcount", String.valueOf(activity.msgQuota.value));
			intent.putExtra("discountedamount", String.valueOf(activity.discountedAmount));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(Object obj) {
		// A null result is treated as a network failure and shows the no-connection message.
		if (obj == null)
			activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
        else {
        	GrChangeResponse response = (GrChangeResponse) obj;
        	activity.showShortToast(response.getResultDesc());
        }
	}
}
