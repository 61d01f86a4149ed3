/*
 * Task-finished listener for a data top-up in PrepaidCardActivity. On success, it starts
 * PrepaidCardResultActivity with the serial under "VCResSerial" and the data amount, formatted by
 * formatMegabytes, under "Result". On failure, the result is toasted.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.FCInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Shows the top-up's serial number and data amount on the result page; a failure shows the task's message.
 */
class FlowCardFinishedListener implements OnTaskFinished {
	final PrepaidCardActivity activity;

	FlowCardFinishedListener(PrepaidCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		FCInfoResponse response = (FCInfoResponse) result;
		Intent intent = new Intent(activity, PrepaidCardResultActivity.class);
		intent.putExtra("VCResSerial", response.fCResSerial);
		intent.putExtra("Result", PrepaidCardActivity.formatMegabytes(response.rechargeFlowAmount));
		// No finish() is called, so PrepaidCardActivity stays beneath the result page.
		activity.startActivity(intent);
	}

	@Override
	public void onFail(Object result) {
		Toast.makeText(activity, String.valueOf(result), Toast.LENGTH_LONG).show();
	}
}
