/*
 * Handles the result of the customize order. On success it toasts the server description, opens
 * the success screen with the flow, call and message counts and the discounted amount as string
 * extras, then closes this activity. On failure, a null result is reported as no network
 * connection; otherwise the response description is shown.
 */
package com.ct.client.packagebuy;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.response.GrChangeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.personal.GrChangeSuccessActivity;
import com.ct.client.widget.CustomToast;

class Self4gOrderCallback
		implements
			ResultCallback {
	final PackageSelectSelf4gActivity activity;

	Self4gOrderCallback(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		GrChangeResponse res = (GrChangeResponse) result;
		CustomToast.createToast(activity.activity, res.getResultDesc(),
				Toast.LENGTH_SHORT).show();

		Intent intent = new Intent(activity.activity,
				GrChangeSuccessActivity.class);
		try {
			intent.putExtra("flowcount",
					String.valueOf(activity.flowQuota.value));
			intent.putExtra("callcount",
					String.valueOf(activity.callQuota.value));
			intent.putExtra("msgcount", String.valueOf(activity.msgQuota.value));
			intent.putExtra("discountedamount",
					String.valueOf(activity.discountedAmount));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The success screen is started before finish(), so pressing back from it does not return
		// to this activity.
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(Object result) {
		if (result == null)
			activity.showShortToast(activity.getResources().getString(
					R.string.network_no_connect));
		else {
			GrChangeResponse res = (GrChangeResponse) result;
			activity.showShortToast(res.getResultDesc());
		}
	}
}
