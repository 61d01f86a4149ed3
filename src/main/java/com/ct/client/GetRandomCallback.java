/*
 * Updates the customer-service auth screen after a code request: success reveals the result
 * message and swaps the request button for a running countdown, failure toasts the response's
 * description.
 */
package com.ct.client;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class GetRandomCallback implements ResultCallback {

	/**
	 * get random callback
	 * 
	 * @param activity
	 */
	GetRandomCallback(KFAuthActivity activity) {
		this.kfAuthActivity = activity;
	}

	final KFAuthActivity kfAuthActivity;

	@Override
	public void onSuccess(Object data) {

		kfAuthActivity.resultMessage.setVisibility(View.VISIBLE);
		// 60000 ms at 1000 ms steps gives 60 ticks; the timer is an inner class of the activity,
		// hence the qualified new.
		kfAuthActivity.new CodeCountDownTimer(60000L, 1000L).start();
		// The countdown text is disabled so it cannot be tapped while counting.
		kfAuthActivity.codeCountdownText.setEnabled(false);
		kfAuthActivity.requestCodeButton.setVisibility(View.GONE);
		kfAuthActivity.codeCountdownText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object data) {
		GetRandomV2Response response = (GetRandomV2Response) data;
		CustomToast.createToast(kfAuthActivity.context, response.getResultDesc(), Toast.LENGTH_LONG).show();
	}

}
