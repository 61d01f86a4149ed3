/*
 * Requests information about a phone number, sending it with the fixed shop id "20002". The number
 * starts as an empty string until setPhoneNumber replaces it. fetch returns the response's success
 * flag. onTaskFinished uses that flag to choose onSuccess or onFailure and passes the response
 * either way.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetNumProudInfoRequest;
import com.ct.client.communication.response.GetNumProudInfoResponse;

public class NumProudInfoTask extends BaseRequestTask {

	private GetNumProudInfoResponse response;
	private String phoneNumber = "";

	public NumProudInfoTask(Context context) {
		super(context);
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	protected Boolean fetch(String... param) {

		GetNumProudInfoRequest request = new GetNumProudInfoRequest();

		request.setShopId("20002");
		request.setPhoneNumber(phoneNumber);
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
