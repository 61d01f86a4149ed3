/*
 * Casts each non-null status result to QueryAdListResponse and passes it to the owner's
 * onAdResponse notice; null results are dropped.
 */
package com.ct.client.common;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.DataCallback;

class AdLoadCallback implements DataCallback {
	final AdListLoader owner;

	AdLoadCallback(AdListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Object obj) {
		if (obj != null) {
			QueryAdListResponse response = (QueryAdListResponse) obj;
			owner.notifyAdSuccess(response);
		}
	}
}
