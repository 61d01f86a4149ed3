/*
 * Fills the points summary of PointsQueryActivity from a combined response: current and expiring
 * points first, then the product-list request, then the points spent on orders paid in the current
 * year and month. The running sum is kept as a string in exchangedPoints and shown after each
 * order. On failure, every summary field gets the same placeholder and the exchange section shows
 * its no-result text.
 */
package com.ct.client.points;

import android.view.View;

import com.ct.client.common.DateUtil;
import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgOrderListResponse;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.communication.response.model.ResponseInfo;
import com.ct.client.communication.task.ResultCallback;

class PointsQueryCallback implements ResultCallback {
	final PointsQueryActivity activity;

	PointsQueryCallback(PointsQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		ResponseInfo resultInfo = (ResponseInfo) result;
		IgInfoResponse response = resultInfo.igInfoResponse;
		IgOrderListResponse igOrderListResponse = resultInfo
				.igOrderListResponse;
		activity.orderPointList = igOrderListResponse.dataLists;
		try {
			activity.maxPoints = response.integral;
			activity.expireDate = response.expireIntegral;
			activity.maxPointsView.setText(activity.maxPoints);
			activity.expirePointsView.setText(activity.expireDate + " 分");
			activity.loadPointList();
			// With no orders, the existing exchangedPoints value is shown unchanged.
			if (activity.orderPointList.size() == 0) {
				activity.usedPointsView.setText(activity.exchangedPoints);
			}
			for (int i = 0; i < activity.orderPointList.size(); i++) {
				OrderPointInfo orderpointInfo = activity.orderPointList
						.get(i);
				String date = DateUtil.getDateKey();
				String trimdate = date.trim();
				String paytime = orderpointInfo.getPayTime();
				String trimpaytime = paytime.trim();
				// Add up the points of orders paid in the current year and month
				if (trimdate
						.substring(0, trimdate.indexOf("\u5e74"))
						.equals(trimpaytime.substring(0, trimpaytime.indexOf("/")))
						&& trimdate
								.substring(trimdate.indexOf("\u5e74") + 1,
										trimdate.indexOf("\u6708"))
								.equals(trimpaytime.substring(
										trimpaytime.indexOf("/") + 1,
										trimpaytime.lastIndexOf("/")))) {
					// Both values are parsed as integers, so "100" plus "50" stores "150". The sum
					// builds on the value already held, and a parse error ends the loop through
					// the catch.
					activity.exchangedPoints = String.valueOf(Integer
							.valueOf(activity.exchangedPoints)
							+ Integer.valueOf(orderpointInfo
									.getTotalPrice()));
					activity.usedPointsView
							.setText(activity.exchangedPoints);
				} else {
					activity.usedPointsView.setText(activity.exchangedPoints);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.maxPointsView.setText("\u2014");
		activity.usedPointsView.setText("\u2014");
		activity.expirePointsView.setText("\u2014");
		activity.exchangeResultView.setText("\u672a\u627e\u5230\u53ef\u5151\u6362\u5546\u54c1\uff01");
		activity.exchangeMoreView.setVisibility(View.GONE);
	}
}
