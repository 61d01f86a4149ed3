/*
 * Handles the result of an add-birthday request for BirthRemindActivity. On success it shows the
 * activity's loading dialog and, unless the wish dialog is still showing, reloads the birthday
 * list. On failure it shows a toast and dismisses the dialog.
 */
package com.ct.client.birthremind;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.BrAddFriendResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class AddFriendCallback implements ResultCallback {
	
	final BirthRemindActivity activity;
	
	AddFriendCallback(BirthRemindActivity remindActivity) {
		activity = remindActivity;
	}

	@Override
	public void onSuccess(Object result) {
		
		activity.loadingDialog.show();
		
		if (activity.isWishShowing() == false) {
			// 重新加载生日列表
			activity.loadBirthdays();
		}
	}

	@Override
	public void onFailure(Object result) {
		
		// A null result means no response arrived, so the no-network text is shown; otherwise the
		// server's description is trimmed and passed through InputUtil.replaceNullWithError.
		if (result == null) {
			ToastUtil.makeText(activity.activity, activity.getResources()
					.getString(R.string.network_no_connect),
					Toast.LENGTH_SHORT).show();
		} else {
			BrAddFriendResponse response = (BrAddFriendResponse) result;
			ToastUtil
					.makeText(
							activity.activity,
							InputUtil.replaceNullWithError(response
									.getResultDesc() == null ? null : response.getResultDesc().trim()),
							Toast.LENGTH_SHORT).show();
		}
		
		activity.loadingDialog.dismiss();

	}

}
