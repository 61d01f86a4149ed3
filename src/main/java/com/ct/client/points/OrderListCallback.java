/*
 * Delivers an order-list result to a PointsRecordView for the record type it was built with,
 * either showing the records or showing the error view.
 */
package com.ct.client.points;

import com.ct.client.communication.response.IgOrderListResponse;
import com.ct.client.communication.task.ResultCallback;

class OrderListCallback implements ResultCallback {
	final PointsRecordView view;
	final String type;

	OrderListCallback(PointsRecordView view, String type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public void onSuccess(Object result) {
		IgOrderListResponse response = (IgOrderListResponse) result;
		view.records = response.dataLists;
		view.showRecords(type);
		// This is set after the view is updated in both paths, so loaded turns true whether the
		// request succeeded or failed.
		view.loaded = true;
	}

	@Override
	public void onFailure(Object result) {
		view.showError(type);
		view.loaded = true;
	}
}
