/*
 * Fetches the consignee addresses for the current user. executeRequest returns false without
 * sending when UserIdProvider has no user id; otherwise it sends the request and keeps the
 * response. onRequestDone hands that response to the listener on success, or null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetConsigneeAddressRequest;
import com.ct.client.communication.response.GetConsigneeAddressResponse;

/**
 * 订单填充-收货地址信息
 */
public class ConsigneeQueryTask extends BaseTask {

	private GetConsigneeAddressResponse response;
	private String userId;

	public ConsigneeQueryTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		userId = UserIdProvider.getUserId();
		if (null == userId) {
			return false;
		}
		GetConsigneeAddressRequest request = new GetConsigneeAddressRequest();
		request.setUserId(userId);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);

		if (resultListener != null) {

			if (result) {
				resultListener.onSuccess(response);
			} else {
				// Failure here always passes null, so a listener cannot read the server's error
				// from this task.
				resultListener.onFailure(null);
			}
		}
	}
}
