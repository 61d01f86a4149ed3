/*
 * Handles the PukInfoTask result for PukSearchActivity. On success it caches both codes in the
 * shared pukValues map, fills the two views and shows panel 1. Because of the cache, later visits
 * skip the query. On failure it shows panel 0 for result codes 1 and 122, and panel 2 for anything
 * else.
 */
package com.ct.client.support;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.PukInfoResponse;

class PukQueryCallback implements ResultCallback {
	final PukSearchActivity activity;
	
	PukQueryCallback(PukSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		PukInfoResponse response = (PukInfoResponse) data;
		// Storing under PUK and PUK2 is what lets showCachedPuk find both values and avoid a new
		// query.
		MyApplication.commManager.pukValues.put("PUK", response.puk);
		MyApplication.commManager.pukValues.put("PUK2", response.Puk2);
		activity.puk.setText(response.puk.toString());
		activity.puk2.setText(response.Puk2.toString());
		
		activity.showPanel(1);
	}

	@Override
	public void onFailure(Object data) {
		PukInfoResponse response = (PukInfoResponse) data;
		// The result code must be non-null. Codes 1 and 122 lead to the no-data panel, and every
		// other failure offers the tap-to-refresh panel.
		if (response.getResultCode().equals("1") || response.getResultCode().equals("122")) {
			activity.showPanel(0);
		}
		else {
			activity.showPanel(2);
		}
		
	}

}
