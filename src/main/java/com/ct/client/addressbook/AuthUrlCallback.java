/*
 * Receives the result of a cloud URL request. On success it copies the auth, download, upload and
 * summary URLs into static fields of AddressBookSync, where they are shared across that class, and
 * logs them. On failure it logs and shows an error toast using the owner's context.
 */
package com.ct.client.addressbook;

import android.widget.Toast;
import com.ct.client.addressbook.proto.UrlConfigMessage;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class AuthUrlCallback implements ResultCallback {

	final AddressBookSync owner;
	
	AuthUrlCallback(AddressBookSync owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Object object) {
		// The cast assumes the task delivers a CloudUrlsResponse; any other type throws
		// ClassCastException.
		UrlConfigMessage.CloudUrlsResponse urls = (UrlConfigMessage.CloudUrlsResponse) object;
		String authUrl = urls.getAuthUrl();
		String downloadUrl = urls.getDownUrl();
		String uploadUrl = urls.getUploadUrl();
		String cloudSummaryUrl = urls.getCloudSummaryUrl();
		AddressBookSync.authUrl = authUrl;
		AddressBookSync.uploadUrl = uploadUrl;
		AddressBookSync.downUrl = downloadUrl;
		AddressBookSync.cloudSummaryUrl = cloudSummaryUrl;
		Logger.info(owner.tag, "authUrl=" + authUrl + ", downUrl=" + downloadUrl + "," + "uploadUrl=" + uploadUrl + ", cloudSummaryUrl=" + cloudSummaryUrl);
	}

	@Override
	public void onFailure(Object object) {
		Logger.info(owner.tag, "geturl fail!");
		Toast toast = CustomToast.createToast(owner.context, "号薄助手通讯出错，请稍后再试。", 0);
		toast.show();
	}

}
