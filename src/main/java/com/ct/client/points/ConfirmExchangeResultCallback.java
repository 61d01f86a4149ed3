/*
 * Finishes an exchange on ConfirmExchangeActivity. Both outcomes first refresh the shown points
 * from the shared communicationManager integral. Success then opens PointsExchangeSuccessActivity
 * with the amount, title and points used, and closes this screen. Failure toasts the message,
 * which it receives as a String.
 */
package com.ct.client.points;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;

/**
 * Body: 返回结果
 */
class ConfirmExchangeResultCallback implements ResultCallback {

	final ConfirmExchangeActivity activity;

	ConfirmExchangeResultCallback(ConfirmExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.maxPoints.setText(MyApplication.communicationManager.integral);
		Intent intent = new Intent(activity.activity,
				PointsExchangeSuccessActivity.class);
		// getText() returns a CharSequence, so these extras are stored as CharSequence values, not
		// Strings.
		intent.putExtra("nums", activity.buyNums.getText());
		intent.putExtra("title", activity.title);
		intent.putExtra("usepoints", activity.usePoints.getText());
		// The activity is finished after the next one starts, so pressing back on the success
		// screen skips this screen.
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(Object data) {
		activity.maxPoints.setText(MyApplication.communicationManager.integral);
		String resultMsg = (String) data;
		activity.showShortToast(resultMsg);
	}
}
