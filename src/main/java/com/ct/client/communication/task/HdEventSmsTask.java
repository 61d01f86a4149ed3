/*
 * Sends an SMS request for one order id on behalf of the logged-in user. The phone number and user
 * id come from the shared comm manager, and the shop id is the fixed "20002". The order id
 * defaults to empty. fetch stores the response and returns its success flag, and onTaskFinished
 * hands the response to the callback method that matches the result, if a callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HdEventSmsRequest;
import com.ct.client.communication.response.HdEventSmsResponse;

public class HdEventSmsTask extends BaseRequestTask {

	private String orderId;

	private HdEventSmsResponse response;

	public HdEventSmsTask(Context context) {
		super(context);
		orderId = "";
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Boolean fetch(String... param) {
		HdEventSmsRequest request = new HdEventSmsRequest();

		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setShopId("20002");
		request.setUserId(MyApplication.commManager.userId);
		request.setOrderId(orderId);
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
