/*
 * Receives the result of the send-wish request for BirthSendWishActivity. On success it sets the
 * activity's result to RESULT_OK; on failure it shows the response's description as a short toast.
 */
package com.ct.client.birthremind;

import android.app.Activity;
import android.widget.Toast;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.BrAddFriendHeedResponse;
import com.ct.client.widget.CustomToast;

class BirthWishCallback implements ResultCallback {

	final BirthSendWishActivity activity;

	BirthWishCallback(BirthSendWishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object responseData) {
		BrAddFriendHeedResponse response = (BrAddFriendHeedResponse) responseData;
		// Only the result code is set here; the activity is not finished.
		activity.setResult(Activity.RESULT_OK);
	}

	@Override
	public void onFailure(Object errorResponseData) {
		// A null error payload shows nothing. Otherwise the payload must be a
		// BrAddFriendHeedResponse or the cast throws, and a null description becomes empty toast
		// text.
		if (errorResponseData != null) {
			BrAddFriendHeedResponse response = (BrAddFriendHeedResponse) errorResponseData;
			CustomToast.createToast(
					activity.activity,
					Toolkits.nullToEmpty(response.getResultDesc()).trim(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
