/*
 * Handles the end of a phone-to-cloud upload. Success stores a type-1 record, makes the cloud
 * count equal the phone count, refreshes currentRecord and opens LoadSuccActivity with code 101,
 * whose OK result sends the main screen home; failure logs and shows a toast.
 */
package com.ct.client.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.addressbook.proto.AddressBookProto2;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 本地通讯录上传回调
 */
class UploadCallback implements ResultCallback {
    final AddressBookSyncManager manager;

    UploadCallback(AddressBookSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response) {
        // The response has to be a ContactList, otherwise the cast throws ClassCastException
        // before anything is recorded.
        Logger.log(manager.logTag, "upload addressbook succ!");

        //转换联系人列表
        AddressBookProto2.ContactList list = (AddressBookProto2.ContactList) response;

        //存储本次操作记录至数据库（1：上传）
        LoadHistoryDbHelper db = new LoadHistoryDbHelper(manager.context);
        // Same argument pattern as the other insertRecord calls: type, count after the operation,
        // and local count before it. An upload leaves the phone's count unchanged.
        db.insertRecord(1, AddressBookSyncManager.localContactCount, AddressBookSyncManager.localContactCount);

        //更新联系人总数
        AddressBookSyncManager.cloudContactCount = AddressBookSyncManager.localContactCount;

        //提示上传成功
        AddressBookSyncManager.hasSynced = true;
        // Only currentRecord is refreshed; lastRecord and hasRestorePoint keep what the last
        // download set, so a rollback still targets that download's numBefore.
        AddressBookSyncManager.currentRecord = db.findLatestRecord();
        Intent intent = new Intent();
        intent.setClass(manager.context, LoadSuccActivity.class);
        intent.putExtra("OPT_TYPE", LoadSuccActivity.TYPE_UPLOAD);
        // LOAD_NUM is the phone count; 120 contacts shows 您已成功上传120个电话号码！.
        intent.putExtra("LOAD_NUM", AddressBookSyncManager.localContactCount);
        ((Activity) manager.context).startActivityForResult(intent, 101);
    }

    @Override
    public void onFailure(Object response) {
        Logger.log(manager.logTag, "upload addressbook fail!");
        ToastUtil.makeText(manager.context, "抱歉，通讯录上传失败啦，重传一遍吧", Toast.LENGTH_LONG).show();
    }
}
