/*
 * Requests usage info for the sub number with the shared manager's phone number, then reports the
 * response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.Xh6MonthUsedInfoRequest;
import com.ct.client.communication.response.Xh6MonthUsedInfoResponse;

public class MonthUsedInfoTask extends BaseRequestTask {
	private String subNumber = "";
	private Xh6MonthUsedInfoResponse response;

	public MonthUsedInfoTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Xh6MonthUsedInfoRequest r = new Xh6MonthUsedInfoRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		response = r.getResponse();
		// Returns true unconditionally, so result carries no outcome; onPostExecute inspects the
		// response instead.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// A null response falls to onFailure with a null argument.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
