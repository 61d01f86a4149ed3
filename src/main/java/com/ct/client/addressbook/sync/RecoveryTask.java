/*
 * Restores the locally saved contact backup into the phone's address book in the background.
 * Meanwhile an UploadProgressTask, started in onPreExecute, drives progress for the caller's
 * handler. onRequestDone stops that task, logs timings and reports success or failure to
 * resultListener.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ct.client.addressbook.AddressBookManager;
import com.ct.client.addressbook.proto.AddressBookProto2;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.BaseTask;

public class RecoveryTask extends BaseTask {
	private  final int maxProgress = 80;
	private boolean recovered = false;
	private int count = 0;
	private Handler listener;
	private AddressBookManager storage;
	private UploadProgressTask progressTask;
	private long startTime = 0;
	private long readTime = 0;
	long clearTime = 0;
	private long writeTime = 0;
	public RecoveryTask(Context context, int count, Handler handler) {
		super(context);
		// A handler with no handling beyond the default, given to writeAddressBook.
		listener = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}

		};
		storage = new AddressBookManager(context);
		this.count = count;
		// Zero or negative counts become 20, so new RecoveryTask(ctx, 0, h) gives the progress
		// task 20 items with a cap of 80.
		if(this.count<=0){
			this.count = 20;
		}
		progressTask = new UploadProgressTask(context, this.count, maxProgress,handler);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressTask.execute("");
		startTime = System.currentTimeMillis();
	}

	// 将联系人写入手机
	@Override
	protected Boolean executeRequest(String... params) {
		Logger.info("Recovery addressbook fail! recovery localcontacts ing...");
		AddressBookProto2.AddressBookData contacts = storage.restoreLocalContacts();
		readTime=System.currentTimeMillis();
		// Having no backup to restore counts as a failed recovery.
		if (contacts != null) {
			recovered = storage.writeAddressBook(contacts, listener, null, 0, 0,
					0);
		} else {
			recovered = false;
		}

		return super.executeRequest(params);
	}

	@Override
	protected void onRequestDone(Boolean no_use) {
		writeTime=System.currentTimeMillis();
		Logger.verbose("测试：本次回滚项目数="+count+"，回滚耗时："+((writeTime-startTime))+
				";  备份读取时间："+(readTime-startTime)+", 清空联系人时间："+(clearTime-readTime)+", 写入联系人时间："+(writeTime-clearTime));
		
		// The progress task is marked finished before the listener hears the outcome, on success
		// and failure alike.
		progressTask.setFinished(true);
		if (recovered) {
			if (resultListener != null) {
				resultListener.onSuccess(null);
			}
		} else {
			if (resultListener != null) {
				resultListener.onFailure(null);
			}
		}
		super.onRequestDone(no_use);
	}
}
