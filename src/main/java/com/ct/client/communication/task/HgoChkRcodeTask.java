/*
 * Checks a phone number together with a random code. Both values are set through the setters
 * before execution and default to empty strings. Success is decided not by executeRequest's return
 * value but by the response's own isSuccess in onRequestDone.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.HgoChkRcodeRequest;
import com.ct.client.communication.response.HgoChkRcodeResponse;

public class HgoChkRcodeTask extends BaseTask {

	public HgoChkRcodeTask(Context context) {
		super(context);
	}

	private String phoneNum = "";
	private String random = "";
	private HgoChkRcodeResponse response;
	
	@Override
	protected Boolean executeRequest(String... paramsStrings) {
		HgoChkRcodeRequest request = new HgoChkRcodeRequest();
		request.setPhoneNum(phoneNum);
		request.setRandom(random);
		response = request.getResponse();
		// Always returns true, so the base result never signals failure; onRequestDone judges the
		// outcome instead.
		return true;
	}

	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		
		if(resultListener != null) {
			// A null response is treated as failure and passed to onFailure as null.
			if(response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
	
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRandom(String random) {
		this.random = random;
	}

}
