package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryProductInfoRequest;
import com.ct.client.communication.response.QryProductInfoResponse;

/**
 * Queries product info for the logged-in number. That number is read from MyApplication.commManager
 * when the task runs, so it must be set before execute.
 */
public class QryProductTask extends BaseTask {

	private QryProductInfoResponse resp;

	public QryProductTask(Context context) {
		super(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		QryProductInfoRequest request = new QryProductInfoRequest();
		request.setPhoneNbr(MyApplication.commManager.phoneNumber);
		resp = request.getResponse();
		return resp.isSuccess();

	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(resp);
			} else {
				mOnTaskFinished.onFail(null);
			}
		}
	}

}
