/*
 * Handles the end of a password-reset task for PwdManageActivity. A success opens
 * PwdManageResultActivity with the ResetPswInfoResponse description under "ResultDesc", and a
 * failure shows that description in a long toast.
 */
package com.ct.client.support;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.ResetPswInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Shows the password reset result on PwdManageResultActivity, or the server's description on failure.
 */
class ResetPasswordFinishedListener implements OnTaskFinished {

	final PwdManageActivity activity;

	ResetPasswordFinishedListener(PwdManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		Intent intent = new Intent(activity, PwdManageResultActivity.class);
		intent.putExtra("ResultDesc", ((ResetPswInfoResponse) result).getResultDesc());
		activity.startActivity(intent);
	}

	@Override
	public void onFail(Object result) {
		// A null failure result is skipped silently, while a non-null result of another type would
		// throw ClassCastException.
		if (result != null) {
			Toast.makeText(activity, ((ResetPswInfoResponse) result).getResultDesc(), Toast.LENGTH_LONG).show();
		}
	}
}
