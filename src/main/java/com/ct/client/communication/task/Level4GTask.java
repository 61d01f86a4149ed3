/*
 * Queries the 4G level for the current phone number. On success, fetch stores custLevel, linkType
 * and link in commManager, so they are set before onTaskFinished calls back and broadcasts
 * ACTION_UPDATE_4GLEVEL.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Hgo4GLevelRequest;
import com.ct.client.communication.response.Hgo4GLevelResponse;

public class Level4GTask extends BaseRequestTask {

	private Hgo4GLevelResponse response;

	public Level4GTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		Hgo4GLevelRequest request = new Hgo4GLevelRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		if (!response.isSuccess()) {
			return false;
		}
		MyApplication.commManager.custLevel = response.custLevel;
		MyApplication.commManager.linkType = response.linkType;
		MyApplication.commManager.link = response.link;
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		// The success broadcast is sent even when no callback is set, and a failure broadcasts
		// nothing.
		if (result) {
			if (callback != null) {
				callback.onSuccess(response);
			}
			Intent intent = new Intent();
			intent.setAction("ACTION_UPDATE_4GLEVEL");
			context.sendBroadcast(intent);
		} else {
			if (callback != null) {
				callback.onFailure(response);
			}
		}
	}
}
