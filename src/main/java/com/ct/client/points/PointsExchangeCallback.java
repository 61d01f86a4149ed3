/*
 * Fills the exchange section of PointsQueryActivity from a product-list response. A positive total
 * count shows the list and appends the items, and a zero count shows the fixed no-result text. The
 * more link appears only when the total exceeds five.
 */
package com.ct.client.points;

import android.view.View;

import com.ct.client.communication.response.IgProdList2ListResponse;
import com.ct.client.communication.task.ResultCallback;

class PointsExchangeCallback implements ResultCallback {
	final PointsQueryActivity activity;

	PointsExchangeCallback(PointsQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		IgProdList2ListResponse response = (IgProdList2ListResponse) result;
		try {
			// pageIndex receives the total count from the response. A count of 8 shows the list
			// and the more link, a count of 3 shows the list alone, and 0 shows the no-result
			// text.
			activity.pageIndex = response.getTotalCount();
			if (activity.pageIndex > 0) {
				activity.exchangeResultView.setVisibility(View.GONE);
				activity.exchangeListView.setVisibility(View.VISIBLE);
				activity.appendPoints(response.dataLists);
				if (activity.pageIndex > 5) {
					activity.exchangeMoreView.setVisibility(View.VISIBLE);
				} else {
					activity.exchangeMoreView.setVisibility(View.GONE);
				}
			} else {
				activity.exchangeResultView.setText("\u672a\u627e\u5230\u53ef\u5151\u6362\u5546\u54c1\uff01");
				activity.exchangeMoreView.setVisibility(View.GONE);
			}
			// The adapter is reattached and refreshed in both branches. An exception is printed,
			// and the remaining steps are skipped.
			activity.exchangeListView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.exchangeResultView.setText("\u672a\u627e\u5230\u53ef\u5151\u6362\u5546\u54c1\uff01");
		activity.exchangeMoreView.setVisibility(View.GONE);
	}
}
