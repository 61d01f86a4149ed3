/*
 * Fetches the member account info for the phone number in MyApplication.commManager and takes the
 * portrait URL from it. On success it stores the URL in commManager. It then passes the Universal
 * Image Loader disk-cache file for that URL to Toolkits.deleteFile, logs the outcome, and
 * broadcasts ACTION_GET_USER_IMAGE_URL_SUCCESS. After that it recycles and clears the held
 * userIcon whenever a portrait URL is set, and last it notifies the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ct.client.common.Toolkits;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.request.CustIdInfoRequest;
import com.ct.client.communication.response.CustIdInfoResponse;

/**
 * 查询用户头像------ 根据当前用户信息（手机号码）返回当前会员账户信息（头像）
 */
public class PostLoginSyncTask extends BaseTask {

	private CustIdInfoResponse response;

	public PostLoginSyncTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {

		CustIdInfoRequest request2 = new CustIdInfoRequest();
		request2.setShopId("20002");
		// The account is the shared phone number read at call time, and it is sent with the fixed
		// shop id and account type.
		request2.setAccountType(AccountCode.ELEC_MOBILE_ACCOUNT);
		request2.setAccount(MyApplication.commManager.phoneNumber);
		response = request2.getResponse();

		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);

		if (result) {
			MyApplication.commManager.portraitUrl = response
					.protraitUrl;
			// ------清除缓存中的头像------
			if (Toolkits.deleteFile(ImageLoader.getInstance().getDiskCache().get(
					MyApplication.commManager.portraitUrl))) {
				Logger.d("Request", "删除成功！");
			} else {
				Logger.d("Request", "删除失败！");
			}

			Intent intent = new Intent();
			intent.setAction("ACTION_GET_USER_IMAGE_URL_SUCCESS");
			context.sendBroadcast(intent);
		}

		// This check runs on both success and failure, so a URL left from an earlier run also
		// clears the icon.
		if (!android.text.TextUtils.isEmpty(MyApplication.commManager.portraitUrl)
				&& MyApplication.commManager.userIcon != null) {
			MyApplication.commManager.userIcon.recycle();
			MyApplication.commManager.userIcon = null;
		}

		if (resultListener != null) {

			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(null);
			}
		}
	}

}
