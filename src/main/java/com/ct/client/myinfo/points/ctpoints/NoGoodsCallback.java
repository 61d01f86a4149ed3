/*
 * Holds the query activity and, when fired, overwrites its exchange result text and hides the
 * exchange-more view; nothing else on the activity is touched.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.view.View;

import com.ct.client.communication.task.ClickCallback;

/**
 * 提示未找到可兑换商品，并隐藏兑换更多入口
 */
class NoGoodsCallback implements ClickCallback {
  final PointsQueryActivity activity;

  NoGoodsCallback(PointsQueryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    activity.exchangeResultView.setText("未找到可兑换商品！");
    activity.exchangeMoreView.setVisibility(View.GONE);
  }

}
