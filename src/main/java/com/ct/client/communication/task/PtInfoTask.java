/*
 * Requests Hgo Pt info for the current phone number and phone type, with the directCon flag sent
 * as "1" or "0". It passes the response to the callback's success or failure method without
 * storing anything.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HgoPtInfoRequest;
import com.ct.client.communication.response.HgoPtInfoResponse;

public class PtInfoTask extends BaseRequestTask {

	private HgoPtInfoResponse response;

	public PtInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		HgoPtInfoRequest request = new HgoPtInfoRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		request.setPhoneType(MyApplication.commManager.phoneType);
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
