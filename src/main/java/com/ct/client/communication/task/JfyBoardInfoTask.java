/*
 * Fetches board information for the phone number in MyApplication.commManager. The response kept
 * by executeRequest is handed to the listener in onRequestDone, as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.JfyBoardInfoRequest;
import com.ct.client.communication.response.JfyBoardInfoResponse;

public class JfyBoardInfoTask extends BaseTask {

	private JfyBoardInfoResponse response;

	public JfyBoardInfoTask(Context context) {
		super(context);	
	}	

	@Override
	protected Boolean executeRequest(String... params) {
		JfyBoardInfoRequest request = new JfyBoardInfoRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		// If no listener is set, nothing else happens after the base handling.
		if (resultListener != null) {
			if (result) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
}
