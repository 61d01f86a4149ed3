/*
 * Handles the random-code request: success starts a CodeCountDownTimer of 60 seconds ticking each
 * second, failure shows the response description and re-enables randomCodeButton.
 */
package com.zentarel.client;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;

class SwitchUserCallback implements ResultCallback {

	final SwitchUserActivity activity;
	
	SwitchUserCallback(SwitchUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object resp) {
		SwitchUserActivity.CodeCountDownTimer timer = activity.new CodeCountDownTimer(60000L, 1000L);
		timer.start();
		
	}

	@Override
	public void onFailure(Object resp) {
		// The failure payload must be a GetRandomV2Response.
		GetRandomV2Response r = (GetRandomV2Response)resp;
		String msg = r.getResultDesc();
		activity.showShortToast(msg);
		activity.randomCodeButton.setEnabled(true);
	}
	
}
