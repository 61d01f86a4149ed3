/*
 * Applies one GrChangeHistoryTask response to the tab that issued the request. The total count is
 * stored and the page is appended to that tab's list. The pull-down view is told whether the list
 * has reached the total, the adapter is refreshed and the tab's needs-load flag is cleared. A
 * failure shows a network toast and ends loading on that tab.
 */
package com.ct.client.personal;

import com.ct.client.R;
import com.ct.client.communication.response.GrChangeHistoryResponse;
import com.ct.client.communication.task.ResultCallback;

class ChangeHistoryResponseCallback implements ResultCallback {
	final ChangeHistoryListActivity activity;
	private final int requestTab;

	ChangeHistoryResponseCallback(ChangeHistoryListActivity activity) {
		this.activity = activity;
		// currentTab is read here, when the request is built, so switching tabs before the
		// response arrives does not change which list it fills.
		this.requestTab = activity.currentTab;
	}

	@Override
	public void onSuccess(Object result) {
		GrChangeHistoryResponse response = (GrChangeHistoryResponse) result;
		// The target list is chosen by the tab that was current when the request was made.
		if (requestTab == 0) {
			activity.nowTotalCount = response.getTotalCount();
			// A total of 0 skips appending, and hasEnoughItems then returns true, so loading ends
			// and the footer is hidden.
			if (activity.nowTotalCount > 0)
				activity.appendItems(response.dataLists, activity.nowList);
			activity.nowPullDownView.notifyLoadMoreComplete(activity.hasEnoughItems(activity.nowList,
					activity.nowTotalCount));
			activity.nowPullDownView.setFooterHidden(activity.hasEnoughItems(activity.nowList,
					activity.nowTotalCount));
			activity.nowAdapter.notifyDataSetChanged();
			activity.nowNeedsLoad = false;
		} else {
			activity.lastTotalCount = response.getTotalCount();
			if (activity.lastTotalCount > 0)
				activity.appendItems(response.dataLists,
						activity.lastList);
			activity.lastPullDownView.notifyLoadMoreComplete(activity.hasEnoughItems(
					activity.lastList, activity.lastTotalCount));
			activity.lastPullDownView.setFooterHidden(activity.hasEnoughItems(
					activity.lastList, activity.lastTotalCount));
			activity.lastAdapter.notifyDataSetChanged();
			activity.lastNeedsLoad = false;
		}
	}

	@Override
	public void onFailure(Object result) {
		// On failure the pull-down view gets the same values as a full list. The needs-load flag
		// is left set, so selecting that page again calls loadHistory.
		activity.showShortToast(activity.getResources().getString(
				R.string.network_no_connect));
		if (requestTab == 0) {
			activity.nowPullDownView.notifyLoadMoreComplete(true);
			activity.nowPullDownView.setFooterHidden(true);
		} else {
			activity.lastPullDownView.notifyLoadMoreComplete(true);
			activity.lastPullDownView.setFooterHidden(true);
		}
	}

}
