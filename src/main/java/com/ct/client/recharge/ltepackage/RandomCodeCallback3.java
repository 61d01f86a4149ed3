/*
 * Receives the result of the random-code request. On success it starts a 60-second countdown shown
 * in place of the get-code button; on failure it shows the response's description as a toast.
 */
package com.ct.client.recharge.ltepackage;

import android.os.CountDownTimer;
import android.view.View;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;

class RandomCodeCallback3 implements ResultCallback{
	final RandomCodeClickListener clickHandler;

	RandomCodeCallback3(RandomCodeClickListener randomCodeClickListener) {
		clickHandler = randomCodeClickListener;
	}

	@Override
	public void onSuccess(Object data) {
		// 60,000 ms in steps of 1,000 ms gives one onTick per second until onFinish.
		CountDownTimer cdTimer = new CodeCountDownTimer3(clickHandler,
				60 * 1000, 1000);
		cdTimer.start();

		clickHandler.codeText.setEnabled(false);
		clickHandler.getCodeButton.setVisibility(View.GONE);
		clickHandler.codeText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object data) {
		GetRandomV2Response resp = (GetRandomV2Response) data;
		clickHandler.fragment.showToast(resp.getResultDesc());
	}
}
