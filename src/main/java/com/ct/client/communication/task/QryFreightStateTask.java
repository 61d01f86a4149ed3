/*
 * Queries the freight state for one order id, which setOrderId must supply before the task runs.
 * fetch keeps the response and returns its success flag. onTaskFinished passes the response itself
 * to the callback on both outcomes and does nothing when no callback is set.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryFreightStateInfoRequest;
import com.ct.client.communication.response.QryFreightStateInfoResponse;

public class QryFreightStateTask extends BaseRequestTask {

	// 查询条件
	private String orderId; // 订单编号

	// 响应
	private QryFreightStateInfoResponse response;
	private String resultDesc;

	public QryFreightStateTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		QryFreightStateInfoRequest request = new QryFreightStateInfoRequest();
		request.setOrderId(orderId);
		response = request.getResponse();
		resultDesc = response.getResultDesc();
		if (response.isSuccess() == false)
			return false;

		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);

		if (callback != null) {
			if (isOk) {
				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
