/*
 * Stores a successful area query in LocatinListActivity's static cachedResponse, which other
 * screens can read, then has the activity apply it; a failure changes nothing.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.ResultCallback;

	class LocationAreaCallback implements ResultCallback {
		final PhoneNumForBdProductActivity activity;

		LocationAreaCallback(PhoneNumForBdProductActivity a) {
			activity = a;
		}

		@Override
		public void onSuccess(Object data) {
			LocatinListActivity.cachedResponse = (Qry4gNumAreaResponse) data;
			activity.applyAreaResponse(LocatinListActivity.cachedResponse);
		}

		@Override
		public void onFailure(Object data) {
		}
	}
