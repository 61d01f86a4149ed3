/*
 * Queries the logged-in user's bonus data and passes the result to the callback. fetch fills the
 * request from the phone number and user id in MyApplication.commManager, keeps the response, and
 * returns its success flag. onTaskFinished uses that flag to choose onSuccess or onFailure,
 * passing the same response object either way.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.MyHdBonusRequest;
import com.ct.client.communication.response.MyHdBonusResponse;

public class HdBonusTask extends BaseRequestTask {

	private MyHdBonusResponse response;

	@Override
	protected Boolean doInBackground(String... params) {
		return fetch(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onTaskFinished(result);
	}

	public HdBonusTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		MyHdBonusRequest request = new MyHdBonusRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setShopId("20002");
		request.setUserId(MyApplication.commManager.userId);

		response = request.getResponse();
		if (!response.isSuccess()) {
			return false;
		}
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isTaskSucc) {
		super.onTaskFinished(isTaskSucc);

		// Both branches pass the stored response, so a failure callback can still read the
		// server's reply.
		if (isTaskSucc) {
			if (callback != null) {
				callback.onSuccess(response);
			}
		} else {
			if (callback != null) {
				callback.onFailure(response);
			}
		}
	}

}
