/*
 * Receives the RestoreBackupTask result: success stores a type-3 record and sets localContactCount
 * to the restored count, and failure shows a toast and puts the slider back with resetSlider.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 时光倒流回调
 */
class RestoreCallback implements ResultCallback {
    final AddressBookMainActivity activity;

    RestoreCallback(AddressBookMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The record is written before the count changes, so its third value is the phone count before
     * the rollback; the screen is reset separately by ProgressHandler at progress 100.
     */
    @Override
    public void onSuccess(Object response) {
		//存储本次操作记录至数据库（3：时光倒流）
		new LoadHistoryDbHelper(activity.activity).insertRecord(3, AddressBookSyncManager.lastRecord.numBefore, AddressBookSyncManager.localContactCount);

		//更新联系人总数
		AddressBookSyncManager.localContactCount = AddressBookSyncManager.lastRecord.numBefore;
	}

    @Override
    public void onFailure(Object response) {
		ToastUtil.makeText(activity.activity, "亲，本次操作没成功，再试一次吧~", Toast.LENGTH_SHORT).show();

		//恢复轨道位置
		activity.resetSlider();
	}
}
