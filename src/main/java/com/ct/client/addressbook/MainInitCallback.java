/*
 * On success, redraws the activity's sync state. On failure, shows a communication toast and
 * finishes the activity.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class MainInitCallback implements ResultCallback {
	final AddressBookMainActivity activity;

	MainInitCallback(AddressBookMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showSyncState();
	}

	@Override
	public void onFailure(Object result) {
		CustomToast.createToast(activity.activity, "通讯失败，请稍后再试。", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
