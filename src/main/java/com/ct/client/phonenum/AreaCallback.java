/*
 * Routes the area query result to LocatinListActivity. Success hands the response to
 * applyResponse, and failure shows a could-not-reach-server toast and closes the activity.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.ResultCallback;

class AreaCallback implements ResultCallback {
	final LocatinListActivity activity;

	AreaCallback(LocatinListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		Qry4gNumAreaResponse response2 = (Qry4gNumAreaResponse) response;
		activity.applyResponse(response2);
	}

	@Override
	public void onFailure(Object response) {
		activity.showShortToast("抱歉,无法连上服务器...");
		activity.finish();
	}
}
