/*
 * Writes the remaining call amount from a flow info response into the home call-time tile,
 * reaching the tile through the listener that started the query.
 */
package com.ct.client;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.QueryPpaccuFlowInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class LeftCallQueryCallback implements ResultCallback {

	/**
	 * left call query callback
	 * 
	 * @param listener
	 */
	LeftCallQueryCallback(LeftCallClickListener listener) {
		this.leftCallClickListener = listener;
	}

	final LeftCallClickListener leftCallClickListener;

	@Override
	public void onSuccess(Object data) {
		QueryPpaccuFlowInfoResponse response = (QueryPpaccuFlowInfoResponse) data;
		// Toolkits.isEmptyString decides emptiness; an empty amount gives an empty label, the same
		// as a failed query.
		if (!Toolkits.isEmptyString(response.getCallLeftAmount())) {
			leftCallClickListener.homeActivity.talktimeInfo.setLabel(response.getCallLeftAmount());
		} else {
			leftCallClickListener.homeActivity.talktimeInfo.setLabel("");
		}
	}

	@Override
	public void onFailure(Object data) {
		leftCallClickListener.homeActivity.talktimeInfo.setLabel("");
	}

}
