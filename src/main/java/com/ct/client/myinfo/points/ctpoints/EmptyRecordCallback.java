/*
 * Click callback that hides the points record list and shows the text view instead, filled with a
 * message that there are no exchange records.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.view.View;

import com.ct.client.communication.task.ClickCallback;

class EmptyRecordCallback implements ClickCallback {
  final PointsRecordView view;

  EmptyRecordCallback(PointsRecordView view) {
    this.view = view;
  }

  @Override
  public void onClick() {

    view.listView.setVisibility(View.GONE);
    view.emptyText.setVisibility(View.VISIBLE);
    view.emptyText.setText("亲，没有您的积分兑换记录哦！");

  }
}
