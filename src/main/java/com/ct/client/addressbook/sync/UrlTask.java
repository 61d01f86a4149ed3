/*
 * Fetches the cloud URL configuration and hands the CloudUrlsResponse to resultListener, or calls
 * onFailure(null). onRequestDone does not apply the result. After a success the caller must run
 * applyUrls, which copies the auth, download, upload and summary URLs into AddressBookSync, where
 * AuthTask and CloudSummaryTask2 read them.
 */
package com.ct.client.addressbook.sync;

import android.content.Context;

import com.ct.client.addressbook.AddressBookSync;
import com.ct.client.addressbook.proto.UrlConfigMessage;
import com.ct.client.common.HttpHelper;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.BaseTask;

import org.apache.http.HttpEntity;

/**
 * 获取URL的命令<br>
 * 使用方法：在监听器接口的方法中，将result强制转化为UrlConfigMessage.CloudUrlsResponse即可
 * 
 * 
 */
public class UrlTask extends BaseTask {
	private boolean authOk = false;
	private UrlConfigMessage.CloudUrlsResponse authInfo;

	public UrlTask(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onRequestDone(Boolean no_use) {
		if (authOk) {
			if (resultListener != null) {
				resultListener.onSuccess(authInfo);
			}
		} else {
			if (resultListener != null) {
				resultListener.onFailure(null);
			}
		}
		super.onRequestDone(no_use);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		authOk = fetchUrls();
		return super.executeRequest(params);
	}

	public boolean fetchUrls() {
		// The system property uab.config.url, when set, overrides the built-in configuration
		// address.
		String requestUrl = System.getProperty("uab.config.url", AddressBookSync.UAB_CONFIG_URL);
		HttpEntity resEntity = HttpHelper.get(requestUrl,(String) null,(String)null);
		// No entity or an unparsable body returns false and leaves authInfo as it was.
		if (resEntity != null) {
			try {
				authInfo = UrlConfigMessage.CloudUrlsResponse
						.parseFrom(resEntity.getContent());
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}

	public void applyUrls() {
		// authInfo is set only by a successful fetchUrls; before that it is null and the getters
		// below would throw.
		UrlConfigMessage.CloudUrlsResponse response = authInfo;
		String authUrl = response.getAuthUrl();
		String downUrl = response.getDownUrl();
		String uploadUrl = response.getUploadUrl();
		String cloudSummaryUrl = response.getCloudSummaryUrl();
		AddressBookSync.authUrl = authUrl;
		AddressBookSync.uploadUrl = uploadUrl;
		AddressBookSync.downUrl = downUrl;
		AddressBookSync.cloudSummaryUrl=cloudSummaryUrl;
		Logger.info("authUrl=" + authUrl + ", downUrl=" + downUrl + ",uploadUrl="
				+ uploadUrl + ", cloudSummaryUrl=" + cloudSummaryUrl);
	}

}
