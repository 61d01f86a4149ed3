/*
 * Decides, once the cloud summary task succeeds, whether a download may be offered:
 * cloudContactCount must be positive and DeviceInfo.getAvailableMemory() at least 1024 * 1024 *
 * 20, and only then is confirmDownload called. The response object is ignored; the static count is
 * read instead.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 云端通讯录总数回调
 */
class CloudSummaryCallback implements ResultCallback {
    final AddressBookMainActivity activity;

    CloudSummaryCallback(AddressBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (AddressBookSyncManager.cloudContactCount > 0) {
            // The threshold works out to 20,971,520; anything below gets the low-memory toast and
            // no dialog.
            if (DeviceInfo.getAvailableMemory() < (1024 * 1024 * 20)) {
                ToastUtil.makeText(activity.activity, "亲，内存不足，请先清理~", Toast.LENGTH_SHORT).show();
            } else {
                activity.confirmDownload();
            }
        } else {
            ToastUtil.makeText(activity.activity, "亲，云端没有联系人，立即上传吧~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Object response) {
        Logger.log("getCloudSummary fail!");
        ToastUtil.makeText(activity.activity, "云端通讯失败，请稍后再试。", Toast.LENGTH_SHORT).show();
    }
}
