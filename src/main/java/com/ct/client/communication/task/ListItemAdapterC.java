/*
 * Looks up the home region of a phone number. setPhoneNbr supplies the number, and executeRequest
 * sends it and keeps the response. onRequestDone forwards that response to the listener on both
 * success and failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.CustServiceAreaCodeRequest;
import com.ct.client.communication.response.CustServiceAreaCodeResponse;
import com.ct.client.common.Logger;

/**
 * 根据手机号码查询归属地
 */
public class ListItemAdapterC extends BaseTask {
	private String phoneNbr;

	private CustServiceAreaCodeResponse response;

	public ListItemAdapterC(Context context) {
		super(context);
	}

	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

	@Override
	protected Boolean executeRequest(String... params) {

		CustServiceAreaCodeRequest request = new CustServiceAreaCodeRequest();
		request.setPhoneNbr(phoneNbr);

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
				// The log runs only when a listener is attached, so with no listener a failure
				// passes without any trace.
				Logger.e("数据查询异常~");
				resultListener.onFailure(response);
			}
		}
	}
}
