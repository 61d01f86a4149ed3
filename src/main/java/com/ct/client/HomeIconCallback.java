/*
 * Result callback for the home request: a non-null success result goes to the activity to show
 * banner ads, and failures are ignored.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;

class HomeIconCallback implements ResultCallback {
		final HomeIconActivity activity;

		HomeIconCallback(HomeIconActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(Object obj) {
			if (obj != null)
				activity.showBannerAds(obj);
		}

		@Override
		public void onFailure(Object obj) {
		}
	}
