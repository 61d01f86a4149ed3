/*
 * Pull-down listener for the exchange-more list that ignores refresh and, on each load-more event,
 * asks the activity to request the next list page.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.widget.PullDownView;

class PointsMoreRefreshListener implements PullDownView.PullDownListener {
  final PointsQueryExchangeMoreActivity activity;

  PointsMoreRefreshListener(PointsQueryExchangeMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {}

  @Override
  public void onLoadMore() {
    activity.requestList();
  }
}
