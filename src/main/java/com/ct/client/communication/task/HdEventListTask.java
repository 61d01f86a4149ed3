/*
 * Requests the event list of a given type for the logged-in user. It sends the phone number and
 * user id from the shared comm manager, along with the fixed shop id "20002". type stays empty
 * until setType is called. fetch returns the response's success flag, and onTaskFinished passes
 * the response to onSuccess or onFailure according to that result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HdEventListRequest;
import com.ct.client.communication.response.HdEventListResponse;

public class HdEventListTask extends BaseRequestTask {

	private String type;

	private HdEventListResponse response;

	public HdEventListTask(Context context) {
		super(context);
		type = "";
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected Boolean fetch(String... param) {
		HdEventListRequest request = new HdEventListRequest();

		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setShopId("20002");
		request.setUserId(MyApplication.commManager.userId);
		request.setType(type);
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
