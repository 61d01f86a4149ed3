/*
 * Handles the response to sending a birthday wish for BirthSendWishActivity. Success sets the
 * activity's result to RESULT_OK, and failure shows the trimmed response description as a toast.
 */
package com.ct.client.birthremind;

import android.app.Activity;
import android.widget.Toast;

import com.ct.client.communication.response.BrAddFriendHeedResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.ToastUtil;

class SendWishCallback implements ResultCallback {

	final BirthSendWishActivity activity;

	SendWishCallback(BirthSendWishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		BrAddFriendHeedResponse respModel = (BrAddFriendHeedResponse) result;
		activity.setResult(Activity.RESULT_OK);
	}

	@Override
	public void onFailure(Object result) {
		// A null result shows nothing. Otherwise a null description is passed through
		// InputUtil.replaceNullWithError before display.
		if (result != null) {
			BrAddFriendHeedResponse respModel = (BrAddFriendHeedResponse) result;
			ToastUtil.makeText(activity.activity,
					InputUtil.replaceNullWithError(respModel.getResultDesc() == null
							? null : respModel.getResultDesc().trim()),
					Toast.LENGTH_SHORT).show();
		}
	}

}
