/*
 * Handles the result of the sign-in points task started by SignInAction. It holds the launching
 * context so that it can open the result screen or show a toast.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.SignScoreResponse;
import com.ct.client.myinfo.MySignInActivity;

/**
 * 签到
 */
class SignInCallback implements ResultCallback {

	final Context context;
	final SignInAction outerAction;
	
	SignInCallback(SignInAction outerAction, Context context) {
		this.outerAction = outerAction;
		this.context = context;
	}
	
	@Override
	public void onSuccess(Object mTaskResult) {
		// The result is cast without a check, so any other type throws ClassCastException. The
		// whole response goes to MySignInActivity as the signscoreresponse extra.
		SignScoreResponse response = (SignScoreResponse) mTaskResult;
		Intent intent = new Intent(context, MySignInActivity.class);
		intent.putExtra("signscoreresponse", response);
		context.startActivity(intent);
	}

	@Override
	public void onFailure(Object mTaskResult) {
		// Failure only shows a toast on the held context.
		ToastUtil.showToast(context, "签到失败，请稍后再试！");
	}
}
