/*
 * Handles the end of a password-change task started from PwdManageActivity. On success it reads
 * the description from the ModifyPswInfoResponse and opens PwdManageResultActivity with it under
 * "ResultDesc". On failure it shows that description in a long toast.
 */
package com.ct.client.support;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.ModifyPswInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Shows the password change result on PwdManageResultActivity, or the server's description on failure.
 */
class ModifyPasswordFinishedListener implements OnTaskFinished {

	final PwdManageActivity activity;

	ModifyPasswordFinishedListener(PwdManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		Intent intent = new Intent(activity, PwdManageResultActivity.class);
		// The cast assumes the task always returns a ModifyPswInfoResponse; a null or different
		// result would throw here.
		intent.putExtra("ResultDesc", ((ModifyPswInfoResponse) result).getResultDesc());
		activity.startActivity(intent);
	}

	@Override
	public void onFail(Object result) {
		// A null failure result shows nothing at all.
		if (result != null) {
			Toast.makeText(activity, ((ModifyPswInfoResponse) result).getResultDesc(), Toast.LENGTH_LONG).show();
		}
	}
}
