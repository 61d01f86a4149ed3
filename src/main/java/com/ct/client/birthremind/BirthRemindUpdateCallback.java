/*
 * Handles the result of a friend-update request for BirthRemindActivity. Success shows the
 * activity's loading dialog and reloads the birthday list, while failure shows a toast and closes
 * that dialog.
 */
package com.ct.client.birthremind;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.BrUpdateFriendResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class BirthRemindUpdateCallback implements ResultCallback{

	final BirthRemindActivity activity;
	
	BirthRemindUpdateCallback(BirthRemindActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object result) {
		activity.loadingDialog.show();
		activity.loadBirthdays();
	}

	@Override
	public void onFailure(Object result) {
		// A null result shows the no-connection string. Otherwise the response's trimmed
		// description is passed through InputUtil.replaceNullWithError before it is shown.
		if (result == null) {
			ToastUtil.makeText(
					activity.activity,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			BrUpdateFriendResponse resultModel = (BrUpdateFriendResponse) result;
			ToastUtil.makeText(activity.activity,
					InputUtil.replaceNullWithError(resultModel.getResultDesc() == null
							? null : resultModel.getResultDesc().trim()),
					Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismiss();
	}
}
