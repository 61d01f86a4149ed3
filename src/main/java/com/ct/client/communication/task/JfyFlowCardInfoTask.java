/*
 * Fetches flow card information for the phone number in MyApplication.commManager. executeRequest
 * stores the response, and onRequestDone passes it to the listener according to the success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyFlowCardInfoRequest;
import com.ct.client.communication.response.JfyFlowCardInfoResponse;

public class JfyFlowCardInfoTask extends BaseTask {

	private JfyFlowCardInfoResponse response;

	public JfyFlowCardInfoTask(Context context) {
		super(context);	
	}	

	@Override
	protected Boolean executeRequest(String... params) {
		JfyFlowCardInfoRequest request = new JfyFlowCardInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		// That phone number must already be set in commManager before the task runs.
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
