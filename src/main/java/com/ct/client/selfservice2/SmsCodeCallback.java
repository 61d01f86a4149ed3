/*
 * Handles the SMS code request for AuthActivity. On success it shows the sent message and swaps
 * the get-code button for a countdown; on failure it shows the server's message as a long toast.
 */
package com.ct.client.selfservice2;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.common.util.ToastUtil;

class SmsCodeCallback implements ResultCallback{
	final AuthActivity activity;
	SmsCodeCallback(AuthActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.forgetResultMsg.setVisibility(View.VISIBLE);
		// The timer is built with 60000 ms total and 1000 ms steps, and the countdown text is
		// disabled meanwhile.
		activity.new VerifyCodeTimer(60000L, 1000L).start();
		activity.countdownText.setEnabled(false);
		activity.getCodeButton.setVisibility(View.GONE);
		activity.countdownText.setVisibility(View.VISIBLE);
	}
	@Override
	public void onFailure(Object result) {
		GetRandomV2Response entity = (GetRandomV2Response)result;
    	ToastUtil.makeText(activity.context, entity.getResultDesc(),Toast.LENGTH_LONG).show();	
	}
}
