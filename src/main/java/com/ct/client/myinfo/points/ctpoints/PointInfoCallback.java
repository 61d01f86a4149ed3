/*
 * Result callback for the point info request: success moves the activity on to exchangePoint, and
 * failure only shows a short toast saying no points are available for exchange.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.communication.task.ResultCallback;

class PointInfoCallback implements ResultCallback {
  final PointInfoActivity activity;

  PointInfoCallback(PointInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    activity.exchangePoint();
  }

  @Override
  public void onFailure(Object data) {
    activity.showShortToast("对不起，您当前无可用兑换积分！");
  }
}
