/*
 * Requests payment details for an order id. It keeps the response and its description, then
 * reports success with the response or failure with the description.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.PayOrderAliRequest;
import com.ct.client.communication.response.PayOrderAliResponse;

public class PayAliTask extends BaseTask {
	/**
	 * Defaults to an empty string, so running the task without setOrderId sends an empty id.
	 */
	private String orderId = "";
	private PayOrderAliResponse response;
	private String resultDesc;
	
	@Override
	protected Boolean doInBackground(String... params) {
		return executeRequest(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRequestDone(result);
	}

	public PayAliTask(Context context) {
		super(context);
	}
	
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	
	@Override
	protected Boolean executeRequest(String... params) {
		PayOrderAliRequest request = new PayOrderAliRequest();
		request.setOrderId(orderId);
		response = request.getResponse();
		// The description is copied here so onRequestDone can pass it to onFailure.
		resultDesc = response.getResultDesc();
		
		return response.isSuccess() ? true : false;
	}

	@Override
	protected void onRequestDone(Boolean success) {
		super.onRequestDone(success);
		if (success) {
			if (resultListener != null) {
				resultListener.onSuccess(response);
			}
		} else {
			// Failures are logged even when no listener is set.
			Logger.e("数据查询异常~");
			if (resultListener != null) {
				resultListener.onFailure(resultDesc);
			}
		}
	}

}
