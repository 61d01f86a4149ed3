/*
 * Handles a verification-code request. Success starts a 60-second countdown ticking each second
 * and shows the countdown text in place of the button; failure shows the server's description.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;

class RandomCodeCallback2
 implements ResultCallback {
	
	final OrderCodeClickListener owner;

	RandomCodeCallback2(OrderCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		// The timer's onFinish reverses the swap made below.
		new CodeCountDownTimer2(owner, 60000, 1000).start();
		owner.codeTextView.setEnabled(false);
		owner.codeButton.setVisibility(View.GONE);
		owner.codeTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object result) {
		GetRandomV2Response resp = (GetRandomV2Response) result;
		owner.fragment.showToast(resp.getResultDesc());
	}
}
