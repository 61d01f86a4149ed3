/*
 * Handles one page result for the point list activity. It stores the response's total count in
 * offset, appends the page only when that total is positive, and then updates the list footer and
 * the adapter.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.task.ResultCallback;

class PointListCallback implements ResultCallback {
  final PointListActivity activity;

  PointListCallback(PointListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    IgProdList2ListResponse response = (IgProdList2ListResponse) data;
    activity.offset = response.getTotalCount();
    if (activity.offset > 0) {
      activity.addItems(response.dataLists);
    }

    // Both footer calls use the same hasMore value, computed from the list size after appending;
    // on failure both calls get true.
    activity.listView.notifyLoadMoreComplete(activity.hasMore(activity.pointList, activity.offset));
    activity.listView.setFooterHidden(activity.hasMore(activity.pointList, activity.offset));
    activity.pointsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onFailure(Object data) {
    activity.listView.notifyLoadMoreComplete(true);
    activity.listView.setFooterHidden(true);
  }
}
