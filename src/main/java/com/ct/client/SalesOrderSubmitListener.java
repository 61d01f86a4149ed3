/*
 * After an order is created, passes the response's order id and total price to openConfirmOrder;
 * on failure it shows a toast asking the user to resubmit and does not retry.
 */
package com.ct.client;

import com.ct.client.communication.response.CreateShopCartOrderResponse;
import com.ct.client.communication.task.ResultCallback;

class SalesOrderSubmitListener implements ResultCallback {

	final SalesOrderActivity activity;

	SalesOrderSubmitListener(SalesOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		CreateShopCartOrderResponse response = (CreateShopCartOrderResponse) result;
		String orderId = response.orderId;
		String totalPrice = response.totalPrice;
		activity.openConfirmOrder(orderId, totalPrice);
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("网络繁忙，请重新提交");
	}
}
