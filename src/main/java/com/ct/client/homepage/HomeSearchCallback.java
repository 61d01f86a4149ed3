/*
 * Applies an app search result to the search activity and reports keyword and outcome to tracking.
 * resultShown ends true only when the response carries at least one item; an empty list is handled
 * as no record found.
 */
package com.ct.client.homepage;

import com.zentarel.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.HgoSearchResponse;

class HomeSearchCallback implements ResultCallback {
	final HomeSearchActivity activity;
	final String keyword;

	HomeSearchCallback(HomeSearchActivity homesearchactivity, String s) {
		activity = homesearchactivity;
		keyword = s;
	}

	@Override
	public void onFailure(Object obj) {
		activity.resultShown = false;
		// A null result gets the no-connection message; otherwise the response's description is
		// shown and the no-record state entered.
		if (obj == null) {
			activity.showShortToast(activity.getString(R.string.network_no_connect));
		} else {
			HgoSearchResponse hgosearchresponse = (HgoSearchResponse) obj;
			activity.showShortToast("查询失败,查询结果为："+hgosearchresponse.getResultDesc());
			activity.showNoRecordState();
		}
		TrackingHelper.trackAppSearch(keyword, false);
	}

	@Override
	public void onSuccess(Object obj) {
		HgoSearchResponse hgosearchresponse = (HgoSearchResponse) obj;
		activity.adItems.clear();
		activity.adItems.addAll(hgosearchresponse.adItemList);
		if (activity.adItems.size() > 0) {
			activity.resultShown = true;
			activity.showSearchResults();
			TrackingHelper.trackAppSearch(keyword, true);
		} else {
			activity.resultShown = false;
			activity.showNoRecordState();
			TrackingHelper.trackAppSearch(keyword, false);
		}
	}
}
