/*
 * Fills the result page's ad list from a QueryAdListResponse. When the total count is above zero,
 * it shows the tip and the list, replaces the shared resultItems with one LinkShortcutItem per ad,
 * and tells the adapter to redraw. A zero count or a failure leaves the page as it was.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.item.LinkShortcutItem;

class AdListCallback implements ResultCallback {
	final LtePackageResultActivity activity;
	
	AdListCallback(LtePackageResultActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object response) {
		QueryAdListResponse adResponse = (QueryAdListResponse) response;
		if (adResponse.getTotalCount() > 0) {
			activity.resultTip.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.VISIBLE);
			// resultItems is static on LtePackageResultActivity, so it is cleared first to keep a
			// repeated response from adding the same ads again.
			LtePackageResultActivity.resultItems.clear();
			for (AdItem adItem : adResponse.getAdItems()) {
				Logger.d("Request", "item.getTitle() = " + adItem.getTitle());
				LinkShortcutItem item = new LinkShortcutItem(activity.activity, "", adItem
						.getOrder(), adItem.getDetail(), adItem.getIconUrl(),
						adItem.getTitle(), adItem.getLinkType(), adItem.getLink(),
						-1);
				LtePackageResultActivity.resultItems.add(item);
			}
			// Without this call the list keeps drawing its old rows.
			activity.resultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Object response) {
	}
	
}
