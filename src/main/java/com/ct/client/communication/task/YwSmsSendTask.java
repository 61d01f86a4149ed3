/*
 * Asks the server to send an SMS code of the given type to a phone number, then reports the
 * response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.YwSmsSendRequest;
import com.ct.client.communication.response.YwSmsSendResponse;

public class YwSmsSendTask extends BaseRequestTask {

	private String phoneNum = "";
	private String type = "";
	
	private YwSmsSendResponse response;

	public YwSmsSendTask(Context context) {
		super(context);
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	protected Boolean fetch(String... params) {
		YwSmsSendRequest request = new YwSmsSendRequest();
		request.setPhoneNum(phoneNum);
		request.setType(type);
		
		response = request.getResponse();
		// Success is not decided here; onTaskFinished reads it from the response.
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean param) {
		super.onTaskFinished(param);
		if (callback != null) {
			// A null response goes to onFailure as null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
