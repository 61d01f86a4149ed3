/*
 * Logs the outcome of the sign-in request. On success it hands the response, with true, to the
 * activity's AdLoadRunnable and runs that on a new thread.
 */
package com.ct.client.myinfo;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;

class SignInSuccessCallback implements ResultCallback {
	final MySignInActivity activity;
	SignInSuccessCallback(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void onSuccess(Object data) {
		Logger.info("Ned", "成功");
		new Thread(activity.new AdLoadRunnable(data, true)).start();
	}

	@Override
	public void onFailure(Object data) {
		Logger.info("Ned", "失败");
	}

}
