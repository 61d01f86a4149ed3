/*
 * Downloads a protobuf CloudSummary from AddressBookSyncManager.syncPath and copies its contact
 * count into AddressBookSyncManager.cloudContactCount. doInBackground routes to fetch, which
 * stores the download outcome in ok before delegating to the base fetch. onTaskFinished then
 * reports through the callback based on ok rather than on the flag it is passed. fetchSummary and
 * applySummary are public, so SyncTask calls them in sequence without executing this task.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.proto.SummaryMessage;
import com.ct.client.common.Logger;
import com.ct.client.common.util.HttpUtil;
import com.ct.client.communication.task.BaseRequestTask;

import org.apache.http.HttpEntity;

public class CloudSummaryTask extends BaseRequestTask {
	private boolean ok = false;
	private SummaryMessage.CloudSummary summary;

	public CloudSummaryTask(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean object) {
		this.onTaskFinished(object);
	}

	@Override
	protected Boolean fetch(String... params) {
		// ok, not the base result, decides which callback fires in onTaskFinished.
		ok = fetchSummary();
		return super.fetch(params);
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		if (ok) {
			applySummary();
			if (callback != null) {
				callback.onSuccess(summary);
			}
		} else {
			if (callback != null) {
				callback.onFailure(null);
			}
		}
		super.onTaskFinished(success);
	}

	public boolean fetchSummary() {
		HttpEntity entity = HttpUtil.httpGet(AddressBookSyncManager.syncPath, null, null);
		if (entity != null) {
			try {
				// A stream or parse failure throws before the assignment, so summary keeps its
				// previous value and the method returns false.
				summary = SummaryMessage.CloudSummary.parseFrom(entity.getContent());
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	public void applySummary() {
		int cloudallcontactcount = summary.getContactCount();
		Logger.debug("all contact count = " + cloudallcontactcount);
		Logger.info("getCloudSummary succ!");
		AddressBookSyncManager.cloudContactCount = cloudallcontactcount;
	}
}
