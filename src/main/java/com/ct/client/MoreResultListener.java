package com.ct.client;

import com.ct.client.communication.task.ResultListener;

class MoreResultListener implements ResultListener {

	final MoreActivity activity;

	MoreResultListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		// A null result is dropped, so no ad update happens for it.
		if (obj != null) {
			activity.handleAdResponse(obj);
		}
	}
}
