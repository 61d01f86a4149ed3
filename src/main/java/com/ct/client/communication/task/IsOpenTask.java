/*
 * Sends one is-open query for the sub number with the shared manager's phone number, then passes
 * the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhIsOpenRequest;
import com.ct.client.communication.response.XhIsOpenResponse;

public class IsOpenTask extends BaseRequestTask {
	private String subNumber = "";
	private XhIsOpenResponse response;

	public IsOpenTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhIsOpenRequest r = new XhIsOpenRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		response = r.getResponse();
		// Returns true regardless of the reply; success is judged in onPostExecute.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// Both a null response and an unsuccessful one go to onFailure, and the null case
			// passes null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
