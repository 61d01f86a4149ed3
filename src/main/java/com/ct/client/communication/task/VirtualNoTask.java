/*
 * Requests a virtual number for the logged-in user. It sends the phone number from the shared comm
 * manager as the user number, along with a phone tail that defaults to empty. fetch returns the
 * response's success flag, and when a callback is set, onTaskFinished passes the response to
 * onSuccess or onFailure by that flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GetVirtualNoRequest;
import com.ct.client.communication.response.GetVirtualNoResponse;

public class VirtualNoTask extends BaseRequestTask {

	private String phoneTail;

	private GetVirtualNoResponse response;

	public VirtualNoTask(Context context) {
		super(context);
		phoneTail = "";
	}

	public void setPhoneTail(String phoneTail) {
		this.phoneTail = phoneTail;
	}

	@Override
	protected Boolean fetch(String... param) {
		GetVirtualNoRequest request = new GetVirtualNoRequest();

		request.setUserNo(MyApplication.commManager.phoneNumber);
		request.setPhoneTail(phoneTail);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
