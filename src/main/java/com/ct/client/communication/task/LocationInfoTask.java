/*
 * Looks up location information for a phone number supplied through setPhoneNbr. That field stays
 * null if setPhoneNbr is never called. executeRequest always returns true, and onRequestDone
 * treats a missing or unsuccessful response as failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetLocationByphoneNbrInfoRequest;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;

public class LocationInfoTask extends BaseTask {

	public LocationInfoTask(Context context) {
		super(context);
	}

	private GetLocationByphoneNbrInfoResponse response;
	private String phoneNbr;
	
	@Override
	protected Boolean executeRequest(String... paramsStrings) {
		GetLocationByphoneNbrInfoRequest request = new GetLocationByphoneNbrInfoRequest();
		request.setPhoneNbr(phoneNbr);
		response = request.getResponse();
		// Success is not reported here; onRequestDone checks the response itself.
		return true;
	}
	
	@Override
	protected void onRequestDone(Boolean result) {
		super.onRequestDone(result);
		
		if(resultListener != null) {
			// A null response goes to onFailure as null.
			if (response != null && response.isSuccess()) {
				resultListener.onSuccess(response);
			} else {
				resultListener.onFailure(response);
			}
		}
	}
	
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}
}
