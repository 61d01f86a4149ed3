/*
 * Queries the VIP level for the current phone number, and fetch stores userLevel in commManager.
 * On success, onTaskFinished calls back and broadcasts ACTION_UPDATE_VIPLEVEL.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HgoVipLevelRequest;
import com.ct.client.communication.response.HgoVipLevelResponse;

public class VipLevelTask extends BaseRequestTask {

	private HgoVipLevelResponse response;

	public VipLevelTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		HgoVipLevelRequest request = new HgoVipLevelRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		// On failure, userLevel keeps its previous value.
		if (!response.isSuccess()) {
			return false;
		}
		MyApplication.commManager.userLevel = response.userLevel;
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (result) {
			if (callback != null) {
				callback.onSuccess(response);
			}
			// This broadcast is sent even when no callback is set.
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_VIPLEVEL");
			context.sendBroadcast(intent);
		} else {
			if (callback != null) {
				callback.onFailure(response);
			}
		}
	}
}
