/*
 * Downloads a protobuf CloudUrlsResponse describing the sync endpoints and, through applyConfig,
 * stores them in AddressBookSyncManager's static fields. fetch records the download result in ok,
 * and onTaskFinished reports through the callback based on it. Neither of them calls applyConfig,
 * so whoever runs the task must apply the result. SyncTask instead calls fetchConfig and
 * applyConfig directly.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSyncManager;
import com.ct.client.addressbook.proto.UrlConfigMessage;
import com.ct.client.common.Logger;
import com.ct.client.common.util.HttpUtil;
import com.ct.client.communication.task.BaseRequestTask;

import org.apache.http.HttpEntity;

/**
 * Fetches the URL set from CONFIG_URL, or from the system property uab.config.url when it is set.
 * applyConfig must run before LoginTask or CloudSummaryTask, which read the fields it sets.
 */
public class ServerUrlTask extends BaseRequestTask {
	private boolean ok = false;

	public ServerUrlTask(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected Boolean fetch(String... params) {
		ok = fetchConfig();
		return super.fetch(params);
	}

	@Override
	protected void onTaskFinished(Boolean success) {
		if (ok) {
			if (callback != null) {
				callback.onSuccess(config);
			}
		} else {
			if (callback != null) {
				callback.onFailure(null);
			}
		}
		super.onTaskFinished(success);
	}

	private UrlConfigMessage.CloudUrlsResponse config;

	public boolean fetchConfig() {
		HttpEntity entity = HttpUtil.httpGet(System.getProperty("uab.config.url", AddressBookSyncManager.CONFIG_URL), null, null);
		if (entity != null) {
			try {
				// A failed parse leaves config unchanged and returns false.
				config = UrlConfigMessage.CloudUrlsResponse.parseFrom(entity.getContent());
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void applyConfig() {
		// Requires fetchConfig to have succeeded, because config is null before that. The names do
		// not match one to one: authUrl goes to cloudPhoneKey, uploadUrl to cloudPhoneFile,
		// downUrl to syncToken and cloudSummaryUrl to syncPath.
		UrlConfigMessage.CloudUrlsResponse urls = config;
		String getAuthUrl = urls.getAuthUrl();
		String getSyncTokenUrl = urls.getDownUrl();
		String getUploadAccessTokenUrl = urls.getUploadUrl();
		String getCloudSummaryUrl = urls.getCloudSummaryUrl();

		AddressBookSyncManager.cloudPhoneKey = getAuthUrl;
		AddressBookSyncManager.cloudPhoneFile = getUploadAccessTokenUrl;
		AddressBookSyncManager.syncToken = getSyncTokenUrl;
		AddressBookSyncManager.syncPath = getCloudSummaryUrl;
		Logger.info("authUrl=" + getAuthUrl + ", downUrl=" + getSyncTokenUrl
				+ ",uploadUrl=" + getUploadAccessTokenUrl + ", cloudSummaryUrl="
				+ getCloudSummaryUrl);
	}
}
