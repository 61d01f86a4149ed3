/*
 * Queries the used-days figure for the sub number with the shared manager's phone number and
 * passes the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhQueryUsedDaysRequest;
import com.ct.client.communication.response.XhQueryUsedDaysResponse;

public class QueryUsedDaysTask extends BaseRequestTask {
	private String subNumber = "";
	private XhQueryUsedDaysResponse response;

	public QueryUsedDaysTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhQueryUsedDaysRequest r = new XhQueryUsedDaysRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		response = r.getResponse();
		// Returns true whatever the reply, so the callback branch depends only on the response.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// A null response counts as failure, and onFailure then receives null.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
