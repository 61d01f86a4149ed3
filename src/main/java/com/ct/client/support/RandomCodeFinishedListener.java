/*
 * Shows the server's description for a random-code request in a long toast on both success and
 * failure, so the two outcomes differ only in their text.
 */
package com.ct.client.support;

import android.widget.Toast;

import com.ct.client.communication.response.GetRandomInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Tells the user whether the temporary password was sent, with the server's description.
 */
class RandomCodeFinishedListener implements OnTaskFinished {

	final PwdManageActivity activity;

	RandomCodeFinishedListener(PwdManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		Toast.makeText(activity, ((GetRandomInfoResponse) result).getResultDesc(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFail(Object result) {
		// Only this path checks for null; onSucc assumes a non-null GetRandomInfoResponse.
		if (result != null) {
			Toast.makeText(activity, ((GetRandomInfoResponse) result).getResultDesc(), Toast.LENGTH_LONG).show();
		}
	}
}
