/*
 * On success, closes the activity's charge dialog and starts its background task again, leaving
 * the verification input as it is. On failure, passes the data to activity.handleResponse.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.communication.task.ResultCallback;

class DismissDialogCallback implements ResultCallback {

	final HappyBeansBankActivity activity;

	DismissDialogCallback(HappyBeansBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.chargeDialog.dismiss();
		activity.startBackgroundTask();
	}

	@Override
	public void onFailure(Object data) {
		activity.handleResponse(data);
	}

}
