/*
 * Counts raw contacts on the device in the background and, on success, publishes the number to
 * AddressBookSyncManager.localContactCount before notifying the callback. The count field carries
 * the value from fetch to onTaskFinished, so publishCount only reflects a completed countLocal.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.RawContactStore;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.BaseRequestTask;

public class LocalCountTask extends BaseRequestTask {
	public LocalCountTask(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected Boolean fetch(String... params) {
		boolean result = false;
		// Any exception from the contact query becomes a false result, so publishCount is skipped
		// and onFailure fires.
		try {
			countLocal();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		if (success) {
			publishCount();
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

	private int count = 0;

	public void countLocal() {
		count = new RawContactStore(context).countRawContacts();
		Logger.debug("ctclient", "count:" + count);
	}

	public void publishCount() {
		AddressBookSyncManager.localContactCount = count;
	}
}
