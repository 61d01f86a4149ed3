package com.ct.client.recharge;

import android.view.View;

import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.CardBuyInfoTask;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the queried order status: an unpaid order can be paid again; a bought card whose password
 * is ready has its password fetched; any other status lets the page be closed.
 */
class OrderQueryFinishedListener implements ResultCallback {
	final BankPaidResultActivity activity;

	OrderQueryFinishedListener(BankPaidResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QryOrderInfoResponse response = (QryOrderInfoResponse) result;
		activity.statusText.setText(response.getOrderStatusDescription());
		if (response.isWaitForPay()) {
			activity.updateButtons("OP_GO_PAY");
		} else if (response.isBuyCardOrder() && response.hasCodePwd()) {
			CardBuyInfoTask task = new CardBuyInfoTask(activity);
			task.setOrderId(activity.orderId);
			task.setShowLoading(true);
			task.setCallback(activity.orderListener);
			task.start();
		} else {
			activity.refreshButton.setVisibility(View.GONE);
			activity.updateButtons("OP_CLOSE");
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.tipText.setText("订单状态获取失败，请刷新重试");
	}
}
