/*
 * Pull-down listener for the point list: pulling to refresh does nothing, and each load-more event
 * asks the activity to request more points.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.widget.PullDownView;

class PointListRefreshListener implements PullDownView.PullDownListener {
  final PointListActivity activity;

  PointListRefreshListener(PointListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {}

  @Override
  public void onLoadMore() {
    activity.requestPoints();
  }
}
