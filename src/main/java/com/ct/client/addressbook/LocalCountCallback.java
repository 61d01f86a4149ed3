/*
 * Handles the local contact count before an upload: success calls confirmUpload only when
 * localContactCount is positive, otherwise it shows a no-contacts toast, and failure logs and
 * shows a toast. The response object is ignored; the count is read from AddressBookSyncManager.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 本地通讯录总数回调
 */
class LocalCountCallback implements ResultCallback {
    final AddressBookMainActivity activity;

    LocalCountCallback(AddressBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (AddressBookSyncManager.localContactCount > 0) {
            activity.confirmUpload();
        } else {
            ToastUtil.makeText(activity.activity, "亲，你的手机中没有联系人哦~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Object response) {
        Logger.log("getlocalcount fail!");
        ToastUtil.makeText(activity.activity, "获取本地联系人失败，请稍后再试。", Toast.LENGTH_SHORT).show();
    }
}
