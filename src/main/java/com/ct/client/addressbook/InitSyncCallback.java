/*
 * Links the start-up SyncTask to the main screen: success draws the sync state panels, and failure
 * shows a toast and closes the activity.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 主页面初始化同步回调
 */
class InitSyncCallback implements ResultCallback {
	final AddressBookMainActivity activity;

	InitSyncCallback(AddressBookMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.showSyncState();
	}
	@Override
	public void onFailure(Object response) {
		ToastUtil.makeText(activity.activity, "通讯失败，请稍后再试。", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
