/*
 * Decides what follows fetching the cloud contact count. With no cloud contacts, or under 20 MB of
 * free space, it shows a notice. Otherwise it asks the activity to confirm the download. A failed
 * fetch is logged and shown as a toast.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

/**
 * 下载云端获得数目回调
 * */
class CloudDownloadCallback implements ResultCallback {
	final AddressBookMainActivity activity;

	CloudDownloadCallback(AddressBookMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// This check comes first, so an empty cloud copy is reported even when storage is also
		// low.
		if (AddressBookSync.cloudContactCount <= 0) {
			CustomToast.createToast(activity.activity, "亲，云端没有联系人，立即上传吧~", 0).show();
		} else if (Toolkits.getDataAvailableSize() < 20971520L) {// 至少需要20MB可用空间
			CustomToast.createToast(activity.activity, "亲，内存不足，请先清理~", 0).show();
		} else {
			activity.confirmDownload();
		}
	}

	@Override
	public void onFailure(Object result) {
		Logger.log("getCloudSummary fail!");
		CustomToast.createToast(activity.activity, "云端通讯失败，请稍后再试。", Toast.LENGTH_SHORT).show();
	}
}
