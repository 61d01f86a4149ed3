/*
 * Fetches main info for the shared manager's phone number and passes the response to the callback
 * as success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhMainInfoRequest;
import com.ct.client.communication.response.XhMainInfoResponse;

public class MainInfoTask extends BaseRequestTask {
	private XhMainInfoResponse response;

	public MainInfoTask(Context context) {
		super(context);
		// Clears the shared settings' loaded flag as soon as the task is constructed, even if it
		// is never started.
		MyApplication.xiaohaoModel.settings.loaded = false;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhMainInfoRequest r = new XhMainInfoRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		response = r.getResponse();
		// Always true; onPostExecute decides from the response, and sends null to onFailure if
		// none was stored.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

}
