/*
 * Passes the new contract order's ID and total price from the create reply to
 * WriteOrderActivity.returnOrderResult; on failure it asks the user to resubmit.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CreateContractOrderResponse;

class CreateOrderCallback implements ResultCallback
{

	final WriteOrderActivity activity;

	CreateOrderCallback(WriteOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data)
	{
		CreateContractOrderResponse resp = (CreateContractOrderResponse) data;
		String orderId = resp.orderId;
		// totalPrice is handed on as the order amount string.
		String orderMoney = resp.totalPrice;
		activity.returnOrderResult(orderId, orderMoney);
	}

	@Override
	public void onFailure(Object data)
	{
		activity.showShortToast("网络繁忙，请重新提交");
	}
}
