/*
 * Handles the result of a reminder-time update. On success it shows the loading dialog and reloads
 * the birthday list; on failure it shows a toast and dismisses the dialog.
 */
package com.ct.client.birthremind;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.BrUpdateRemindResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class UpdateRemindCallback implements ResultCallback {

	final BirthRemindActivity activity;

	UpdateRemindCallback(BirthRemindActivity remindActivity) {
		activity = remindActivity;
	}

	@Override
	public void onSuccess(Object result) {
		// Unlike onFailure, success leaves the loading dialog open while the reload runs.
		activity.loadingDialog.show();
		// 重新加载生日列表
		activity.loadBirthdays();
	}

	@Override
	public void onFailure(Object result) {
		// A null result is treated as no network; otherwise the trimmed server description is
		// shown.
		if (result == null) {
			ToastUtil.makeText(activity.activity,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			BrUpdateRemindResponse response = (BrUpdateRemindResponse) result;
			ToastUtil.makeText(
					activity.activity,
					InputUtil.replaceNullWithError(response.getResultDesc() == null ? null
							: response.getResultDesc().trim()), Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismiss();
	}

}
