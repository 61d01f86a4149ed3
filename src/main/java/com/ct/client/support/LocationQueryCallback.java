/*
 * Handles the LocationInfoTask outcome for one phone number. On success it opens
 * LocationResultActivity with PhoneNum, Province and City extras. On failure it shows the
 * response's result description as a toast.
 */
package com.ct.client.support;

import android.widget.Toast;
import android.content.Intent;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;
import com.ct.client.widget.CustomToast;

class LocationQueryCallback implements ResultCallback {
	/**
	 * Only holds the Intent built by the most recent success; it is replaced on each call.
	 */
	Intent intent;
	final LocationActivity activity;
	final String phoneNum;
	
	LocationQueryCallback(LocationActivity activity, String phonenum) {
		this.activity = activity;
		this.phoneNum = phonenum;
	}
	
	@Override
	public void onSuccess(Object data) {
		// Data must be a GetLocationByphoneNbrInfoResponse; any other type throws
		// ClassCastException.
		GetLocationByphoneNbrInfoResponse response = (GetLocationByphoneNbrInfoResponse)data;
		intent = new Intent(activity.activity, LocationResultActivity.class);
		// These extra keys must match the ones LocationResultActivity reads, including their case.
		intent.putExtra("PhoneNum", this.phoneNum);
		intent.putExtra("Province", response.getProvince());
		intent.putExtra("City", response.getCity());
		activity.activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object data) {
		GetLocationByphoneNbrInfoResponse response = (GetLocationByphoneNbrInfoResponse)data;
		Toast toast = CustomToast.createToast(activity.activity, response.getResultDesc(), 1);
		toast.show();
	}

}
