/*
 * Fills the exchange preview on the points query screen from a product list response, showing
 * either the product rows or a message that no goods were found.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.view.View;

import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.task.ResultCallback;

class PointsQueryProductCallback implements ResultCallback {
  final PointsQueryActivity activity;

  PointsQueryProductCallback(PointsQueryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    IgProdList2ListResponse response = (IgProdList2ListResponse) data;
    try {
      // The response total is stored in page and decides the layout: above zero, the list replaces
      // the result text, and above five the exchange-more entry also shows; for example, a total
      // of 8 shows it and 3 hides it.
      activity.page = response.getTotalCount();
      if (activity.page > 0) {
        activity.exchangeResultView.setVisibility(View.GONE);
        activity.exchangeListView.setVisibility(View.VISIBLE);
        activity.addItems(response.dataLists);
        if (activity.page > 5) {
          activity.exchangeMoreView.setVisibility(View.VISIBLE);
        }
        else {
          activity.exchangeMoreView.setVisibility(View.GONE);
        }
      }
      else {
        activity.exchangeResultView.setText("未找到可兑换商品！");
        activity.exchangeMoreView.setVisibility(View.GONE);
      }
      // The adapter is attached on every successful pass, including a zero total, so the list view
      // ends up bound to pointsAdapter either way.
      activity.exchangeListView.setAdapter(activity.pointsAdapter);
      activity.pointsAdapter.notifyDataSetChanged();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onFailure(Object data) {
    activity.exchangeResultView.setText("未找到可兑换商品！");
    activity.exchangeMoreView.setVisibility(View.GONE);
  }

}
