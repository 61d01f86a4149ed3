/*
 * Looks up location information for one phone number. The number is set through setPhoneNbr,
 * doInBackground sends the request, and onPostExecute routes the response to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetLocationByphoneNbrInfoRequest;
import com.ct.client.communication.response.GetLocationByphoneNbrInfoResponse;

public class GetLocationByphoneNbrInfoTask extends BaseTask {

	private GetLocationByphoneNbrInfoResponse response;

	private String phoneNbr;

	public GetLocationByphoneNbrInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		GetLocationByphoneNbrInfoRequest request = new GetLocationByphoneNbrInfoRequest();
		request.setPhoneNbr(phoneNbr);
		response = request
				.getResponse();
		// This always returns true; onPostExecute checks the response itself and sends a null or
		// unsuccessful one to onFail.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (null != mOnTaskFinished) {
			if (response != null && response.isSuccess()) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(response);
			}
		}
	}

	public String getPhoneNbr() {
		return phoneNbr;
	}

	/**
	 * Set this before execution, because doInBackground reads it once.
	 */
	public void setPhoneNbr(String phoneNbr) {
		this.phoneNbr = phoneNbr;
	}

}
