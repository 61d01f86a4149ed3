/*
 * Fetches the mark list for the user id held by the shared comm manager; the task takes no
 * parameters of its own. fetch returns the response's success flag, and when a callback is set,
 * onTaskFinished forwards the response to onSuccess or onFailure to match.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.GetMarkListRequest;
import com.ct.client.communication.response.GetMarkListResponse;

public class MarkListTask extends BaseRequestTask {

	private GetMarkListResponse response;

	public MarkListTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... param) {

		GetMarkListRequest request = new GetMarkListRequest();

		request.setUserId(MyApplication.commManager.userId);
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
