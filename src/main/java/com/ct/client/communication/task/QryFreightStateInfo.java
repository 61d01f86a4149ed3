/*
 * Queries the freight state for one order id in the background and reports it to the finish
 * listener. On failure, onFail gets the result description string, not the response object.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryFreightStateInfoRequest;
import com.ct.client.communication.response.QryFreightStateInfoResponse;

public class QryFreightStateInfo extends BaseTask {

	private String mOrderId;
	private QryFreightStateInfoResponse resp;
	private String mDesc;

	public QryFreightStateInfo(Context context) {
		super(context);
	}

	public void setmOrderId(String orderId) {
		this.mOrderId = orderId;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		QryFreightStateInfoRequest request = new QryFreightStateInfoRequest();
		request.setOrderId(mOrderId);
		resp = request.getResponse();
		// The description is saved on every outcome, so onPostExecute can pass it to onFail.
		mDesc = resp.getResultDesc();
		return resp.isSuccess();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mOnTaskFinished != null) {
			if (result) {
				mOnTaskFinished.onSucc(resp);
			} else {
				mOnTaskFinished.onFail(mDesc);
			}
		}
	}

}
