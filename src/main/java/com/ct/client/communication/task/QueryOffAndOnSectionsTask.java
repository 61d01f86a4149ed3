/*
 * Queries the off/on sections for the sub number with the shared manager's phone number, then
 * reports the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.XhQueryOffAndOnSectionsRequest;
import com.ct.client.communication.response.XhQueryOffAndOnSectionsResponse;

public class QueryOffAndOnSectionsTask extends BaseRequestTask {
	private String subNumber = "";
	private XhQueryOffAndOnSectionsResponse response;

	public QueryOffAndOnSectionsTask(Context context) {
		super(context);
	}

	public void setSubNumber(String subNumber) {
		this.subNumber = subNumber;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		XhQueryOffAndOnSectionsRequest r = new XhQueryOffAndOnSectionsRequest();
		r.setPhoneNum(MyApplication.commManager.phoneNumber);
		r.setXiaoHao(subNumber);
		response = r.getResponse();
		// Always true; success is judged from the response in onPostExecute.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (callback != null) {
			// A missing response goes to onFailure as null, so callbacks must tolerate a null
			// argument.
			if (response != null && response.isSuccess()) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
