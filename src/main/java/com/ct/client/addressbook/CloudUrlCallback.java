/*
 * Copies the four cloud URLs from a CloudUrlsResponse into static fields of
 * AddressBookSyncManager, replacing earlier values, or shows a short toast when the request fails.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.addressbook.proto.UrlConfigMessage.CloudUrlsResponse;
import com.ct.client.common.Logger;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 获取云相关url地址回调
 * @ClassName: CloudUrlCallback 
 */
class CloudUrlCallback implements ResultCallback {

	final AddressBookSyncManager addressBook;

	CloudUrlCallback(AddressBookSyncManager addressBook) {
		this.addressBook = addressBook;
	}

	@Override
	public void onSuccess(Object object) {
		CloudUrlsResponse urlbean = null;
		urlbean = (CloudUrlsResponse) object;
		String authUrl = urlbean.getAuthUrl();
		String downUrl = urlbean.getDownUrl();
		String uploadUrl = urlbean.getUploadUrl();
		String cloudSummaryUrl = urlbean.getCloudSummaryUrl();
		// The mapping is authUrl to cloudPhoneKey, uploadUrl to cloudPhoneFile, downUrl to
		// syncToken and cloudSummaryUrl to syncPath; any code reading those fields gets these
		// URLs.
		AddressBookSyncManager.cloudPhoneKey = authUrl;
		AddressBookSyncManager.cloudPhoneFile = uploadUrl;
		AddressBookSyncManager.syncToken = downUrl;
		AddressBookSyncManager.syncPath = cloudSummaryUrl;
		Logger.debug(addressBook.logTag,
				"authUrl=" + authUrl + ", downUrl=" + downUrl
						+ ",uploadUrl=" + uploadUrl + ", cloudSummaryUrl="
						+ cloudSummaryUrl);
	}

	@Override
	public void onFailure(Object object) {
		Logger.debug(addressBook.logTag, "geturl fail!");
		ToastUtil.makeText(addressBook.context, "号薄助手通讯出错，请稍后再试。", Toast.LENGTH_SHORT).show();
	}

}
