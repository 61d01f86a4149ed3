/*
 * Fills the points query screen from one combined response that carries both the points info and
 * the order list. On success it shows the total and expiring points, starts the product list
 * request, and adds the prices of orders paid in the current year and month to the used-points
 * value. On failure every value shows a dash and the exchange area reports that no goods were
 * found.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.view.View;

import com.ct.client.common.DateUtil;
import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgOrderListResponse;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.communication.response.model.ResponseInfo;
import com.ct.client.communication.task.ResultCallback;

class PointsQueryInfoCallback implements ResultCallback {
  final PointsQueryActivity activity;

  PointsQueryInfoCallback(PointsQueryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    ResponseInfo info = (ResponseInfo) data;
    IgInfoResponse igInfoResponse = info.igInfoResponse;
    IgOrderListResponse igOrderListResponse = info.igOrderListResponse;
    // The order list is stored before the try block, so it is kept even if a later step throws.
    activity.orderPointList = igOrderListResponse.dataLists;
    try {
      activity.maxPoints = igInfoResponse.integral;
      activity.dateValue = igInfoResponse.expireIntegral;
      activity.maxPointsView.setText(activity.maxPoints);
      activity.expirePointsView.setText(activity.dateValue + " 分");
      // requestMoreList runs before the order loop, so the product request is already started even
      // if the loop later throws.
      activity.requestMoreList();
      if (activity.orderPointList.size() == 0) {
        // With no orders, the used-points text is just the current expiredValue.
        activity.usedPointsView.setText(activity.expiredValue);
      }
      for (int i = 0; i < activity.orderPointList.size(); i++) {
        OrderPointInfo pointInfo = activity.orderPointList.get(i);
        // 获取当前日期的年月
        String current = DateUtil.getCurrentDate().trim();
        // 获取服务器返回的时间的年月，便于和当前时间比较
        String time = pointInfo.getPayTime().trim();
        // The year is the text before 年 in the current date and before the first slash in payTime;
        // the month is the text between 年 and 月, or between the first and last slash, and both are
        // compared as strings. A missing separator makes substring throw, and the catch below
        // absorbs it, which ends the loop early.
        if (current.substring(0, current.indexOf("年")).equals(time.substring(0, time.indexOf("/")))
            && current.substring(current.indexOf("年") + 1, current.indexOf("月")).equals(
                time.substring(time.indexOf("/") + 1, time.lastIndexOf("/")))) {
          // expiredValue is kept as a string and parsed on each match, so matches add up; for
          // example, 100 plus an order of 30 becomes 130.
          activity.expiredValue =
              String.valueOf((Integer.valueOf(activity.expiredValue) + Integer.valueOf(pointInfo.getTotalPrice())));
          activity.usedPointsView.setText(activity.expiredValue);
        }
        else {
          activity.usedPointsView.setText(activity.expiredValue);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(Object data) {
    activity.maxPointsView.setText("—");
    activity.usedPointsView.setText("—");
    activity.expirePointsView.setText("—");
    activity.exchangeResultView.setText("未找到可兑换商品！");
    activity.exchangeMoreView.setVisibility(View.GONE);
  }
}
