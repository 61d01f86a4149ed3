/*
 * Requests payment parameters for the order id set on the task, using a fixed shop id and the
 * shared manager's user id. The response goes to the callback as success or failure. The order id
 * defaults to an empty string when setOrderId is not called.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.WxPayRequest;
import com.ct.client.communication.response.WxPayResponse;

public class WxPayTask extends BaseRequestTask {
	private String orderId = "";
	private WxPayResponse response;

	public WxPayTask(Context context) {
		super(context);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// 获取微信支付参数
		WxPayRequest parRequest = new WxPayRequest();
		parRequest.setOrderId(orderId);
		parRequest.setShopId("20002");
		parRequest.setUserId(MyApplication.commManager.userId);
		response = parRequest.getResponse();
		// The returned value always equals response.isSuccess(), and it becomes result in
		// onPostExecute.
		if (!response.isSuccess()) {
			return false;
		}
		return true;// 成功
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Each branch checks for a callback on its own; the same response object reaches onSuccess
		// or onFailure.
		if (result) {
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
