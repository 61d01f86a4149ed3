/*
 * Submits a payment request for one order id and reports the result. fetch keeps both the response
 * and its result description. On failure onTaskFinished logs an error and passes only the
 * description string to the callback; on success it passes the whole response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.PayOrderAliRequest;
import com.ct.client.communication.response.PayOrderAliResponse;

/**
 * @描述：阿里支付支付任务
 */
public class PayOrderAliTask extends BaseRequestTask {

	// 参数
	private String orderId = "";  // 订单编号

	// 响应
	private PayOrderAliResponse response;
	private String resultDesc;

	public PayOrderAliTask(Context context) {
		super(context);
	}

	/** 设置订单编号 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	@Override
	protected Boolean fetch(String... params) {
		PayOrderAliRequest request = new PayOrderAliRequest();
		request.setOrderId(orderId);
		response = request.getResponse();
		// Read before the success check, so the description is there for the failure callback too.
		resultDesc = response.getResultDesc();

		if(response.isSuccess() == false) return false;
		return true;
	}

	@Override
	protected void onTaskFinished(Boolean isOk) {
		super.onTaskFinished(isOk);
		if (isOk) {
			if (callback != null) callback.onSuccess(response);
		} else {
			Logger.error("\u6570\u636e\u67e5\u8be2\u5f02\u5e38~");
			if (callback != null) callback.onFailure(resultDesc);
		}
	}

}
