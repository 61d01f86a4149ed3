/*
 * Result callback for one record list identified by key: success stores the order list and shows
 * it for that key, and failure shows the retry state. In both cases loaded is set afterwards.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.communication.response.IgOrderListResponse;
import com.ct.client.communication.task.ResultCallback;

class RecordLoadCallback implements ResultCallback {
  final PointsRecordView view;
  final String key;

  RecordLoadCallback(PointsRecordView view, String key) {
    this.view = view;
    this.key = key;
  }

  @Override
  public void onSuccess(Object data) {
    IgOrderListResponse response = (IgOrderListResponse) data;
    view.pointInfos = response.dataLists;

    view.showData(key);
    view.loaded = true;

  }

  @Override
  public void onFailure(Object data) {
    view.showRetry(key);

    view.loaded = true;
  }
}
