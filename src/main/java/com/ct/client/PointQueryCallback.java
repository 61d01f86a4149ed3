/*
 * Writes the points value from a point info response into the home points tile, reached through
 * the listener that started the query.
 */
package com.ct.client;

import com.ct.client.communication.response.PointInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class PointQueryCallback implements ResultCallback {

	/**
	 * point query callback
	 * 
	 * @param listener
	 */
	PointQueryCallback(PointClickListener listener) {
		this.pointClickListener = listener;
	}

	final PointClickListener pointClickListener;

	@Override
	public void onSuccess(Object data) {
		PointInfoResponse pointInfoResponse = (PointInfoResponse) data;
		pointClickListener.homeActivity.pointInfo.setLabel(pointInfoResponse.pointValue);
	}

	@Override
	public void onFailure(Object data) {
		// A failed query leaves the points label empty.
		pointClickListener.homeActivity.pointInfo.setLabel("");
	}

}
