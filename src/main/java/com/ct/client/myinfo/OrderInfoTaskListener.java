package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.QryOrderInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Shows the queried order; a failure hides the loading row and says the query failed.
 */
class OrderInfoTaskListener implements ResultCallback {

	final MyOrderInfoActivity activity;

	OrderInfoTaskListener(MyOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.orderResponse = (QryOrderInfoResponse) result;
		activity.showOrderInfo();
	}

	@Override
	public void onFailure(Object result) {
		activity.findViewById(com.ct.client.R.id.tv_my_order_loading).setVisibility(View.GONE);
		activity.showShortToast("订单详情查询失败");
	}
}
