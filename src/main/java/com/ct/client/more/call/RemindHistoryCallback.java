/*
 * Handles each history page reply for CallRemindActivity by updating its page counter, total and
 * list.
 */
package com.ct.client.more.call;

import com.ct.client.communication.response.BussHistoryResponse;
import com.ct.client.communication.task.ResultCallback;

class RemindHistoryCallback implements ResultCallback {
	final CallRemindActivity activity;

	RemindHistoryCallback(CallRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
		// On failure page stays unchanged, so a later load asks for the same page again. Load-more
		// is reported complete and the footer is hidden.
		this.activity.showShortToast("网络繁忙，请稍后再试");
		this.activity.listView.notifyLoadMoreComplete(true);
		this.activity.listView.setFooterHidden(true);
	}

	@Override
	public void onSuccess(Object result) {
		// Example: after page 1 succeeds, page becomes 2 for the next loadHistory.
		activity.page = (1 + activity.page);
		BussHistoryResponse response = (BussHistoryResponse) result;
		activity.totalCount = response.getTotalCount();
		activity.adapter.appendItems(response.bussHistoryItems);
		// Passes whether the adapter now holds at least totalCount rows.
		activity.listView.notifyLoadMoreComplete(activity.isAllLoaded());
		activity.listView.setFooterHidden(activity.isAllLoaded());
	}
}
