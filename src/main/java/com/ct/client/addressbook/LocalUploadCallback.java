/*
 * Runs after the local contact count is read. A positive count asks the activity to confirm the
 * upload, and zero or less shows a no-contacts toast. A failure is logged and shown as a toast.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class LocalUploadCallback implements ResultCallback {
	final AddressBookMainActivity activity;

	LocalUploadCallback(AddressBookMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// Reads the shared static count; the result argument is ignored.
		if (AddressBookSync.localContactCount > 0) {
			activity.confirmUpload();
		} else {
			CustomToast.createToast(activity.activity, "亲，你的手机中没有联系人哦~", 0).show();
		}
	}

	@Override
	public void onFailure(Object result) {
		Logger.log("getlocalcount fail!");
		CustomToast.createToast(activity.activity, "获取本地联系人失败，请稍后再试。", Toast.LENGTH_SHORT).show();
	}
}
