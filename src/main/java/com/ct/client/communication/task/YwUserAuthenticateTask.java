/*
 * Submits an ID card number and user name for an order to authenticate the logged-in user, whose
 * phone and id come from the shared login state. It then reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.YwUserAuthenticateRequest;
import com.ct.client.communication.response.YwUserAuthenticateResponse;

public class YwUserAuthenticateTask extends BaseRequestTask {

	private String idCardNumber = "";
	private String userName = "";
	/**
	 * Empty unless setOrderId is called before start.
	 */
	private String orderId = "";

	private YwUserAuthenticateResponse response;

	public YwUserAuthenticateTask(Context context) {
		super(context);
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Boolean fetch(String... params) {
		YwUserAuthenticateRequest request = new YwUserAuthenticateRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setIdCardNumber(idCardNumber);
		request.setUserName(userName);
		request.setUserId(MyApplication.commManager.userId);
		request.setOrderId(orderId);

		response = request.getResponse();
		// Always true; onTaskFinished decides success from the response instead.
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			// A null response is passed to onFailure as null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
