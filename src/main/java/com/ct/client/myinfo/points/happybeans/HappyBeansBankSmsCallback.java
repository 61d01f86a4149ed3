/*
 * Handles the result of a random-code request. Success shows a toast, starts a 60-second countdown
 * that ticks every second, disables the countdown view and shows it in place of the get-code
 * button. Failure shows the response's result description.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.GetRandomV2Response;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class HappyBeansBankSmsCallback implements ResultCallback {
	final HappyBeansBankActivity activity;
	
	HappyBeansBankSmsCallback(HappyBeansBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object resp) {
		ToastUtil.makeToast(activity.activity, "随机码已发送到您手机, 请注意查收。", Toast.LENGTH_LONG).show();
		activity.new IdenCodeTimer(60000L, 1000L).start();
		activity.countdownView.setEnabled(false);
		activity.getCodeButton.setVisibility(View.GONE);
		activity.countdownView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(Object errResp) {
		// The error object is cast to GetRandomV2Response, so another type throws
		// ClassCastException here.
		GetRandomV2Response response = (GetRandomV2Response)errResp;
		ToastUtil.makeToast(activity.activity, response.getResultDesc(), Toast.LENGTH_LONG).show();
	}

}
