/*
 * Pays an order. The order id set through setOrderId and the phone number stored in
 * MyApplication.commManager at login are sent in a PayOrderRequest. The listener receives the
 * response on success or null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.PayOrderRequest;
import com.ct.client.communication.response.PayOrderResponse;

public class PayOrderTask extends BaseTask {

	private PayOrderResponse response;
	private String orderId;

	public PayOrderTask(Context context) {
		super(context);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		PayOrderRequest request = new PayOrderRequest();
		request.setOrderId(orderId);
		// Depends on a login having already filled commManager.phoneNumber.
		request.setPhoneNumber(MyApplication.commManager.phoneNumber);
		
		response = request.getResponse();
		
		if (response.isSuccess()) {
			return true;
		} else {
			return false;
		}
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
