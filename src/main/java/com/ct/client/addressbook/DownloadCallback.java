/*
 * Handles the end of a cloud-to-phone download. Success stores a type-2 record, makes the phone
 * count equal the cloud count, refreshes the static records and opens LoadSuccActivity with
 * request code 101; failure logs and, unless the response is true, shows a toast.
 */
package com.ct.client.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 云端通讯录下载回调
 */
class DownloadCallback implements ResultCallback {
    final AddressBookSyncManager manager;

    DownloadCallback(AddressBookSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response) {
        Logger.log(manager.logTag, "download addressbook succ!");

        //存储本次操作记录至数据库（2：下载）
        LoadHistoryDbHelper db = new LoadHistoryDbHelper(manager.context);
        // Written before localContactCount is overwritten, so the third value is the phone count
        // before the download; with cloud 80 and local 50 it stores (2, 80, 50) and local then
        // becomes 80.
        db.insertRecord(2, AddressBookSyncManager.cloudContactCount, AddressBookSyncManager.localContactCount);

        //更新联系人总数
        AddressBookSyncManager.localContactCount = AddressBookSyncManager.cloudContactCount;

        //显示同步状态
        AddressBookSyncManager.hasSynced = true;
        AddressBookSyncManager.hasRestorePoint = true;
        // lastRecord becomes the newest download, whose numBefore is the count a later rollback
        // restores.
        AddressBookSyncManager.lastRecord = db.findLatestByType(2);
        AddressBookSyncManager.currentRecord = db.findLatestRecord();
        Intent intent = new Intent();
        intent.setClass(manager.context, LoadSuccActivity.class);
        intent.putExtra("OPT_TYPE", LoadSuccActivity.TYPE_DOWNLOAD);
        intent.putExtra("LOAD_NUM", AddressBookSyncManager.cloudContactCount);
        ((Activity) manager.context).startActivityForResult(intent, 101);
    }

    @Override
    public void onFailure(Object response) {
        Logger.log(manager.logTag, "download addressbook fail!");
        // The response must be a Boolean: a true value suppresses the toast, and null or another
        // type throws on unboxing or cast.
        boolean noPermission = (Boolean) response;
        if (!noPermission) {
            ToastUtil.makeText(manager.context, "抱歉，通讯录下载失败啦，重新下载吧", Toast.LENGTH_LONG).show();
        }
    }
}
