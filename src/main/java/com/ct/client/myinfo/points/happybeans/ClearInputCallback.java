/*
 * On success, clears the verification input, closes the charge dialog and starts the activity's
 * background task again. On failure, passes the data to activity.handleResponse.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.communication.task.ResultCallback;

class ClearInputCallback implements ResultCallback {

	final HappyBeansBankActivity activity;

	ClearInputCallback(HappyBeansBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.verifyEdit.setText("");
		activity.chargeDialog.dismiss();
		activity.startBackgroundTask();
	}

	@Override
	public void onFailure(Object data) {
		activity.handleResponse(data);
	}

}
