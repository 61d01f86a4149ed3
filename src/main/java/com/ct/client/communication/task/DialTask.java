/*
 * Sends one dial request carrying the sub number, the target and the shared manager's phone
 * number, and reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhDialRequest;
import com.ct.client.communication.response.XhDialResponse;

public class DialTask extends BaseRequestTask {
	private String subNumber = "";
	private String target = "";
	private XhDialResponse response;

	public DialTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhDialRequest r = new XhDialRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		r.setTarget(target);
		response = r.getResponse();
		// Always true, so the callback branch in onPostExecute depends only on the stored
		// response.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// A null response goes to onFailure as null, so callbacks must allow a null argument.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
