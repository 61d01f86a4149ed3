/*
 * Receives the result of the ad-list query and decides which ads the sign-in activity shows.
 */
package com.ct.client.myinfo;

import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.task.DataCallback;

/**
 * 获取广告条目回调方法
 *
 */
class AdListCallback implements DataCallback {
	final MySignInActivity activity;
	AdListCallback(MySignInActivity signInActivity){
		this.activity = signInActivity;
	}
	@Override
	public void onReceive(Object data) {
		QueryAdListResponse resp = (QueryAdListResponse) data;
		// A null, failed or zero-count response falls back to the activity's own getAds() through
		// onAdsLoaded; otherwise the server's items go to applyAds.
		if (resp == null || !resp.isSuccess() || resp.getTotalCount() <= 0) {
			activity.onAdsLoaded(activity.getAds());
		}
		else {
			activity.applyAds(resp.getAdItems());
		}
	}
}
