package com.ct.client.homepage;

import com.ct.client.R;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.HgoSearchResponse;
import com.ct.client.communication.task.ResultCallback;

class SearchResultCallback implements ResultCallback {
	final HomeSearchActivity owner;
	final String keyword;

	SearchResultCallback(HomeSearchActivity owner, String keyword) {
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be an HgoSearchResponse. Previous results are replaced, not merged.
		HgoSearchResponse response = (HgoSearchResponse) result;
		owner.adItems.clear();
		owner.adItems.addAll(response.adItemList);
		// resultShown is true only when there are results to show.
		if (owner.adItems.size() > 0) {
			owner.resultShown = true;
			owner.showSearchResults();
			TrackingHelper.trackAppSearch(keyword, true);
		} else {
			owner.resultShown = false;
			owner.showNoRecordState();
			TrackingHelper.trackAppSearch(keyword, false);
		}
	}

	@Override
	public void onFailure(Object result) {
		owner.resultShown = false;
		// A null failure is treated as no connection. It only shows a toast: adItems is left as it
		// was and showNoRecordState is not called.
		if (result == null) {
			owner.showShortToast(owner.getString(R.string.network_no_connect));
		} else {
			HgoSearchResponse response = (HgoSearchResponse) result;
			owner.showShortToast("查询失败,查询结果为：" + response.getResultDesc());
			owner.showNoRecordState();
		}
		// Every failure is tracked as an unsuccessful search.
		TrackingHelper.trackAppSearch(keyword, false);
	}
}
