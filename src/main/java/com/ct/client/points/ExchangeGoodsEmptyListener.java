/*
 * When notified, tells PointsQueryActivity that no exchangeable goods were found. It sets the
 * result text and hides the "more" view, and it ignores the object passed in.
 */
package com.ct.client.points;

import android.view.View;

import com.ct.client.communication.task.ResultListener;

/**
 * Body: 返回结果
 */
class ExchangeGoodsEmptyListener implements ResultListener {

	final PointsQueryActivity activity;

	ExchangeGoodsEmptyListener(PointsQueryActivity activity) {
		this.activity = activity;
	}

	// 未找到可兑换商品的提示
	@Override
	public void onResult(Object obj) {
		activity.exchangeResultView.setText("未找到可兑换商品！");
		activity.exchangeMoreView.setVisibility(View.GONE);
	}

}
