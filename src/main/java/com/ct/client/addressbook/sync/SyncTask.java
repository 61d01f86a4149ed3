/*
 * Runs the sync check as one background step. It refreshes the local account, fetches and applies
 * the endpoint config, authenticates, fetches the cloud contact count and counts local contacts.
 * It then reads the load history to set AddressBookSyncManager's synced and restore-point flags.
 * The helper tasks are never executed; their public methods are called in order, and each step
 * depends on static state the previous one set. The outcome is kept in success and reported after
 * the base onTaskFinished runs.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.LoadHistoryDbHelper;
import com.ct.client.addressbook.AddressBookManager;
import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.RawContactStore;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.BaseRequestTask;

public class SyncTask extends BaseRequestTask {
	private boolean success = false;
	private ServerUrlTask urlTask;
	private LoginTask loginTask;
	private CloudSummaryTask summaryTask;
	private AddressBookManager backupManager;

	public SyncTask(Context context) {
		super(context);
		urlTask = new ServerUrlTask(context);
		// The request is built from the phone number at construction, which also registers it with
		// HttpUtil before execution.
		loginTask = new LoginTask(context, LoginTask.createRequest(context,
				MyApplication.userInfo.phoneNumber));
		summaryTask = new CloudSummaryTask(context);
		backupManager = new AddressBookManager(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected Boolean fetch(String... params) {
		backupManager.refreshLocalAccount(context);
		if (urlTask.fetchConfig()) {
			urlTask.applyConfig();
			if (loginTask.authenticate()) {
				loginTask.logAuthResult();

				if (summaryTask.fetchSummary()) {
					summaryTask.applySummary();
					AddressBookSyncManager.localContactCount = new RawContactStore(
							context).countRawContacts();
					Logger.info("local allcontact count = "
							+ AddressBookSyncManager.localContactCount);

					LoadHistoryDbHelper db = new LoadHistoryDbHelper(context);
					int nrecord = db.countRecords(0);
					// A positive record count marks the account as synced. hasRestorePoint is
					// re-evaluated only when findLatestByType returns a record; otherwise it keeps
					// its prior value. A negative count is treated as failure.
					if (nrecord > 0) {
						AddressBookSyncManager.hasSynced = true;
						AddressBookSyncManager.lastRecord = db.findLatestByType(2);
						AddressBookSyncManager.currentRecord = db.findLatestRecord();
						if (AddressBookSyncManager.lastRecord != null) {
							AddressBookSyncManager.hasRestorePoint = Toolkits.fileExists(backupManager.backupFilePath);
						}
					} else if (nrecord == 0) {
						AddressBookSyncManager.hasSynced = false;
					} else {
						success = false;
						return super.fetch(params);
					}
					success = true;
					return super.fetch(params);
				} else {
					success = false;
					return super.fetch(params);
				}
			} else {
				Logger.info("auth fail!");
				success = false;
				return super.fetch(params);
			}
		} else {
			Logger.info("geturl fail!");
			success = false;
			return super.fetch(params);
		}
	}

	@Override
	protected void onTaskFinished(Boolean succ) {
		super.onTaskFinished(succ);
		if (success) {
			if (callback != null) {
				callback.onSuccess(null);
			}
		} else {
			if (callback != null) {
				callback.onFailure(null);
			}
		}
	}
}
