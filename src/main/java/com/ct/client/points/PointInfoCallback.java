/*
 * On success, asks PointInfoActivity to check points and exchange. On failure, shows a toast
 * saying no exchange points are available and ignores the data.
 */
package com.ct.client.points;

import com.ct.client.communication.task.ResultCallback;

/**
 * Body: 返回结果
 */
class PointInfoCallback implements ResultCallback {

	final PointInfoActivity activity;

	PointInfoCallback(PointInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		activity.checkPointsAndExchange();
	}

	@Override
	public void onFailure(Object data) {
		activity.showShortToast("对不起，您当前无可用兑换积分！");
	}
}
