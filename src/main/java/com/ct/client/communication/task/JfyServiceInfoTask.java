/*
 * Fetches service information for the phone number in MyApplication.commManager. executeRequest
 * stores the response, and onRequestDone forwards it to the listener according to the result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyServiceInfoRequest;
import com.ct.client.communication.response.JfyServiceInfoResponse;

public class JfyServiceInfoTask extends BaseTask {

	private JfyServiceInfoResponse response;

	public JfyServiceInfoTask(Context context) {
		super(context);	
	}	

	@Override
	protected Boolean executeRequest(String... params) {
		JfyServiceInfoRequest request = new JfyServiceInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// If no listener is set, the result is ignored.
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
