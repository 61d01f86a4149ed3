/*
 * Fetches an exchange list filtered by a qyType value, for the phone number held by the shared
 * comm manager. qyType defaults to empty. No user id or shop id is sent. fetch returns the
 * response's success flag, which decides whether the response goes to onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HdExchangeListRequest;
import com.ct.client.communication.response.HdExchangeListResponse;

public class HdExchangeListTask extends BaseRequestTask {

	private String qyType;

	private HdExchangeListResponse response;

	public HdExchangeListTask(Context context) {
		super(context);
		qyType = "";
	}

	public void setQyType(String qyType) {
		this.qyType = qyType;
	}

	@Override
	protected Boolean fetch(String... param) {
		HdExchangeListRequest request = new HdExchangeListRequest();

		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setQytype(qyType);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean finished) {
		super.onTaskFinished(finished);
		if (callback != null) {
			if (finished) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}

	}

}
