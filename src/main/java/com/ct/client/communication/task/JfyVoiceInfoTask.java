/*
 * Fetches voice information for the phone number in MyApplication.commManager. executeRequest
 * stores the response for onRequestDone, which reports it to the listener as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyVoiceInfoRequest;
import com.ct.client.communication.response.JfyVoiceInfoResponse;

public class JfyVoiceInfoTask extends BaseTask {

	private JfyVoiceInfoResponse response;

	public JfyVoiceInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean executeRequest(String... params) {
		JfyVoiceInfoRequest request = new JfyVoiceInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// If no listener is set, the result is not reported.
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
