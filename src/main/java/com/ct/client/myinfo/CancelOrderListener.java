package com.ct.client.myinfo;

import com.ct.client.communication.task.ResultCallback;

/**
 * The screen closes once the order is cancelled; a failure leaves it open.
 */
class CancelOrderListener implements ResultCallback {

	final MyOrderInfoActivity activity;

	CancelOrderListener(MyOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.finish();
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("网络不给力啊，请重新提交");
	}
}
