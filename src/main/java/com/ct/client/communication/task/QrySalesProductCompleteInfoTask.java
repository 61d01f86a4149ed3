/*
 * Fetches complete info for one sales product in the background, using an id fixed at
 * construction. The finish listener gets the response on success and null on failure, so it
 * receives no failure details.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QrySalesProductCompleteInfoRequest;
import com.ct.client.communication.response.QrySalesProductCompleteInfoResponse;

public class QrySalesProductCompleteInfoTask extends BaseTask{

	private String phoneId;
	private QrySalesProductCompleteInfoResponse response;

	public QrySalesProductCompleteInfoTask(Context context, String phoneId) {
		super(context);
		this.phoneId = phoneId;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		QrySalesProductCompleteInfoRequest request = new QrySalesProductCompleteInfoRequest();
		// The constructor's phoneId is sent as the request's id field.
		request.setId(phoneId);
		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(response);
			} else {
				mOnTaskFinished.onFail(null);
			}
		}
	}

}
