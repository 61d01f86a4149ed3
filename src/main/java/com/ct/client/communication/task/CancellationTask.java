/*
 * Sends one cancellation request for the sub number given to setSubNumber, on behalf of the shared
 * manager's phone number, and reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhCancellationRequest;
import com.ct.client.communication.response.XhCancellationResponse;

public class CancellationTask extends BaseRequestTask {
	private String subNumber = "";
	private XhCancellationResponse response;

	public CancellationTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	@Override
	protected Boolean doInBackground(String... params) {

		XhCancellationRequest r = new XhCancellationRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		response = r.getResponse();

		// Always returns true, so onPostExecute ignores result and decides from the response
		// itself.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		super.onPostExecute(result);
		if (callback != null) {
			// A null response counts as failure, and in that case onFailure receives null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
