/*
 * Result handler of the freight query on the order-detail screen.
 */
package com.ct.client.myinfo;

import android.view.View;

import com.ct.client.communication.response.QryFreightStateInfoResponse;
import com.ct.client.communication.response.model.FreightStateItem;
import com.ct.client.communication.task.OnTaskFinished;

/**
 * Shows the order's freight states, one date line and one state line each; a failure hides the
 * logistics row.
 */
class FreightTaskListener implements OnTaskFinished {

	final MyOrderInfoActivity activity;

	FreightTaskListener(MyOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		QryFreightStateInfoResponse response = (QryFreightStateInfoResponse) result;
		String statusInfo = "";
		for (FreightStateItem item : response.getFreightStateList()) {
			// Example: two states give "d1\ns1\nd2\ns2\n", ending in a newline; an empty list
			// gives empty text with the row still shown.
			statusInfo = statusInfo + item.stateDate + "\n" + item.freightStateName + "\n";
		}
		activity.logisticsLayout.setVisibility(View.VISIBLE);
		activity.logisticsNameText.setText("物流信息：");
		activity.logisticsInfoText.setText(statusInfo);
	}

	@Override
	public void onFail(Object result) {
		// Only the row is hidden; no message is shown.
		activity.logisticsLayout.setVisibility(View.GONE);
	}
}
