/*
 * Reads a QryProductInfoResponse into ProductOfferQueryActivity's shared queries list,
 * totalAmount, adapter and totalText, then picks which view the activity shows.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.response.QryProductInfoResponse;
import com.ct.client.communication.response.model.ResultInfo;
import com.ct.client.communication.task.OnTaskFinished;

import java.util.List;

/**
 * Result of QryProductTask: lists the entries with status "0" and sums their fees; 0 shows the
 * empty text, 1 the list, 2 the refresh prompt.
 */
class QueryTaskListener implements OnTaskFinished {
	final ProductOfferQueryActivity activity;

	QueryTaskListener(ProductOfferQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		QryProductInfoResponse response = (QryProductInfoResponse) result;
		activity.queries.clear();
		List<ResultInfo> list = response.getResultInfoList();
		// The queries list is cleared but totalAmount is not reset here, so each fee is added onto
		// the activity's current value.
		for (ResultInfo ri : list) {
			if (ri.getStatus().equals("0")) {
				try {
					// A fee that does not parse is left out of the sum, but its entry is still
					// listed.
					activity.totalAmount += Float.valueOf(ri.getChargingPolicyCN());
				} catch (Exception e) {
				}
				activity.queries.add(ri);
			}
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.queries.size() > 0) {
			activity.showView(1);
			// Two decimals: a total of 12.5 shows as "12.50元".
			activity.totalText.setText(String.format("%.2f", activity.totalAmount) + "元");
		} else {
			activity.showView(0);
		}
	}

	@Override
	public void onFail(Object result) {
		activity.showView(2);
	}
}
