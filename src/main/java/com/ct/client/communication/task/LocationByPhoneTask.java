/*
 * Looks up location information for the phone number given to setPhoneNbr. fetch always returns
 * true, so onTaskFinished judges success from the stored response alone. A present, successful
 * response goes to onSuccess, and anything else goes to onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetLocationByphoneNbrInfoRequest;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;

public class LocationByPhoneTask extends BaseRequestTask {

	/**
	 * No default is assigned, so the number is null unless setPhoneNbr runs before fetch.
	 */
	private String phoneNbr;
	private GetLocationByphoneNbrInfoResponse response;

	public LocationByPhoneTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... param) {

		GetLocationByphoneNbrInfoRequest request = new GetLocationByphoneNbrInfoRequest();

		request.setPhoneNbr(phoneNbr);

		response = request.getResponse();
		// This true only means that fetch returned; whether the lookup worked is decided in
		// onTaskFinished.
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
