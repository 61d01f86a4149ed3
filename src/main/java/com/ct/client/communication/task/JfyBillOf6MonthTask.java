/*
 * Requests six months of bills for the phone number in MyApplication.commManager. executeRequest
 * keeps the response for onRequestDone, which hands it to the listener as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBillOf6MonthRequest;
import com.ct.client.communication.response.JfyBillOf6MonthResponse;

public class JfyBillOf6MonthTask extends BaseTask {

	private JfyBillOf6MonthResponse response;

	public JfyBillOf6MonthTask(Context context) {
		super(context);	
	}	

	@Override
	protected Boolean executeRequest(String... params) {
		JfyBillOf6MonthRequest request = new JfyBillOf6MonthRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		// The success flag returned here is the value onRequestDone branches on.
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
