/*
 * Sends one set-open request with the sub number and status from the setters and the shared
 * manager's phone number, then passes the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhSetOpenRequest;
import com.ct.client.communication.response.XhSetOpenResponse;

public class SetOpenTask extends BaseRequestTask {
	private String subNumber = "";
	/**
	 * Sent as given; an uncalled setStatus leaves it as an empty string.
	 */
	private String status = "";
	private XhSetOpenResponse response;

	public SetOpenTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhSetOpenRequest r = new XhSetOpenRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		r.setStatus(status);
		response = r.getResponse();
		// Always true, so result is not used to choose the callback branch.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// Both a missing and an unsuccessful response go to onFailure, with null in the
			// missing case.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
