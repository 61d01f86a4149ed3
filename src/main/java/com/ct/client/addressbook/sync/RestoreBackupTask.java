/*
 * Restores contacts from a local backup while a paired UploadProgressTask animates progress
 * through the given handler. onPreExecute starts the progress task and the timer. fetch reads the
 * backup and writes it back through AddressBookManager. onTaskFinished stops the progress task,
 * logs timings and reports the restored flag to the callback.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;
import android.os.Handler;

import com.ct.client.addressbook.AddressBookManager;
import com.ct.client.addressbook.proto.AddressBookProto2;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.BaseRequestTask;

public class RestoreBackupTask extends BaseRequestTask {
	private boolean restored = false;
	private UploadProgressTask progressTask;

	private int itemCount = 0;
	private final int batchSize = 80;
	private AddressBookManager backup;

	public RestoreBackupTask(Context context, int count, Handler handler) {
		super(context);
		backup = new AddressBookManager(context);
		itemCount = count;
		// Zero or negative counts fall back to 20 so the progress duration is never zero; with 20
		// items and batchSize 80, the progress task spreads 1600 ms across its steps.
		if (itemCount <= 0){
			itemCount = 20;
		}
		progressTask = new UploadProgressTask(context, itemCount, batchSize,
				handler);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressTask.start();
		startTime = System.currentTimeMillis();
	}


	@Override
	protected Boolean fetch(String... params) {
		Logger.info("Recovery addressbook fail! recovery localcontacts ing...");
		AddressBookProto2.AddressBookData backupData = backup.restoreLocalContacts();
		readTime = System.currentTimeMillis();
		if (backupData != null) {
			restored = backup.writeAddressBook(backupData, progressHandler, null, 0, 0, 0);
		} else {
			restored = false;
		}
		return super.fetch(params);
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		endTime = System.currentTimeMillis();
		Logger.verbose("测试：本次回滚项目数=" + itemCount + "，回滚耗时："
				+ (endTime - startTime) + ";  " + "备份读取时间："+(readTime - startTime)
				+", 清空联系人时间："+(clearTime - readTime)
				+", 写入联系人时间："+(endTime - clearTime));
		progressTask.setFinished(true);
		if (restored) {
			if (callback != null) {
				callback.onSuccess(null);
			}
		} else {
			if (callback != null) {
				callback.onFailure(null);
			}
		}
		super.onTaskFinished(success);
	}

	// -------test
	private long startTime = 0;
	private long readTime = 0;
	/**
	 * This field is not assigned in this class. It stays 0 unless code with package access sets
	 * it, and both the clear and write times in the log depend on it.
	 */
	long clearTime = 0;
	private long endTime = 0;
	private Handler progressHandler = new RestoreProgressHandler(this);

}
