/*
 * Sends a GetRandomV2Request for a phone number, which is "" until setPhoneNbr is called. fetch
 * always returns true, so onTaskFinished judges the stored response instead. It calls onSuccess
 * only when the response exists and reports success, and onFailure otherwise.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetRandomV2Request;
import com.ct.client.communication.response.GetRandomV2Response;

public class RandomV2Task extends BaseRequestTask {

	private GetRandomV2Response response;
	private String phoneNbr;
	public RandomV2Task(Context context) {
		super(context);
		phoneNbr = "";
	}

	@Override
	protected Boolean fetch(String... param) {

		GetRandomV2Request request = new GetRandomV2Request();
		
		request.setPhoneNbr(phoneNbr);
		
		response = request.getResponse();
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}

	}
	
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}
}
