/*
 * Result handler of the freight-state query on the logistics screen.
 */
package com.ct.client.myinfo;

import android.widget.Toast;

import com.ct.client.communication.response.QryFreightStateInfoResponse;
import com.ct.client.communication.task.OnTaskFinished;
import com.ct.client.myinfo.myorder.FreightStateAdapter;

/**
 * Shows the order number, carrier, waybill number and freight states of the query result; a
 * failure shows the task's description.
 */
class FreightStateCallback implements OnTaskFinished {

	final LogisticsActivity activity;

	FreightStateCallback(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucc(Object result) {
		QryFreightStateInfoResponse response = (QryFreightStateInfoResponse) result;
		// The order number comes from the activity's own orderId, not from the response.
		activity.orderNoView.setText(activity.orderId);
		activity.logisticsUnitView.setText(response.getFreightCo());
		activity.shipperNumberView.setText(response.getFreightNo());
		// Items are cleared then refilled and a new adapter is set each time, so repeated replies
		// never stack rows.
		activity.freightItems.clear();
		activity.freightItems.addAll(response.getFreightStateList());
		activity.freightAdapter = new FreightStateAdapter(activity, activity.freightItems);
		activity.logisticsListView.setAdapter(activity.freightAdapter);
	}

	@Override
	public void onFail(Object result) {
		// String.valueOf turns a null result into the text "null" rather than throwing.
		Toast.makeText(activity, String.valueOf(result), Toast.LENGTH_SHORT).show();
	}
}
