/*
 * Handles the result of an exchange request for ConfirmExchangeActivity. Both outcomes first show
 * the points balance from commManager.integral. On success it opens the success screen and closes
 * the confirm screen; on failure it shows the message as a toast.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;

class ExchangeResultCallback implements ResultCallback {
	final ConfirmExchangeActivity activity;

	ExchangeResultCallback(ConfirmExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {

		activity.maxPointsView.setText(MyApplication.commManager.integral);
		Intent intent = new Intent(activity.activity,
				PointsExchangeSuccessActivity.class);
		// getText() returns a CharSequence, so the extra is stored as a CharSequence, not a
		// String.
		intent.putExtra("nums", activity.buyNumsView.getText());
		intent.putExtra("title", activity.title);
		intent.putExtra("usepoints", activity.usePointsView.getText());
		activity.startActivity(intent);
		// Finishing right after startActivity takes the confirm screen off the back stack, so
		// going back from the success screen does not return to it.
		activity.finish();
	}

	@Override
	public void onFailure(Object obj) {
		activity.maxPointsView.setText(MyApplication.commManager.integral);
		// On failure obj must be a String; any other type makes this cast throw.
		String msg = (String) obj;
		activity.showShortToast(msg);
	}

}
