/*
 * Receives the phone location lookup result for LocationActivity. On success it opens
 * LocationResultActivity with the number, province and city as extras. On failure it shows the
 * response's result description as a long toast.
 */
package com.ct.client.selfservice.support;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;
import com.ct.client.common.util.ToastUtil;

class LocationQueryCallback implements ResultCallback {
		final LocationActivity activity;
		final String phoneNum;
		Intent resultIntent;
		LocationQueryCallback(LocationActivity a, String p){
			this.activity = a;
			this.phoneNum = p;
		}
		@Override
		public void onSuccess(Object res) {
			GetLocationByphoneNbrInfoResponse response = (GetLocationByphoneNbrInfoResponse)res;
			resultIntent = new Intent(activity.activity, LocationResultActivity.class);
			// These extra keys, PhoneNum, Province and City, must match the ones
			// LocationResultActivity reads.
			resultIntent.putExtra("PhoneNum", phoneNum);
			resultIntent.putExtra("Province", response.getProvince());
			resultIntent.putExtra("City", response.getCity());
			activity.activity.startActivity(resultIntent);
		}
		@Override
		public void onFailure(Object res) {
			GetLocationByphoneNbrInfoResponse response = (GetLocationByphoneNbrInfoResponse)res;
			ToastUtil.makeText(activity.activity, response.getResultDesc(), Toast.LENGTH_LONG).show();
		}
	}
