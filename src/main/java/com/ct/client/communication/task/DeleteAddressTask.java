/*
 * Deletes one consignee address for the current user. executeRequest sends whatever addressId
 * holds, which is null if setAddressId was never called, and it returns false without sending when
 * UserIdProvider has no user id. onRequestDone reports both outcomes to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.DelComConsigneeAddressRequest;
import com.ct.client.communication.response.DelComConsigneeAddressResponse;

/**
 * 删除收货地址
 */
public class DeleteAddressTask extends BaseTask {
	private String addressId;
	private String userId;

	private DelComConsigneeAddressResponse response;

	public DeleteAddressTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		userId = UserIdProvider.getUserId();
		if (null == userId) {
			return false;
		}
		DelComConsigneeAddressRequest request = new DelComConsigneeAddressRequest();
		request.setAddressId(addressId);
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
				// Failure passes the server's response, or null when the session was missing.
				resultListener.onFailure(response);
			}
		}
	}

	/**
	 * Call this before the task runs, because there is no null or empty check on the id before it
	 * is sent.
	 */
	public void setAddressId(String id) {
		addressId = id;
	}

}
