package com.ct.client.call;

import com.ct.client.communication.response.BussHistoryResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * On success it advances the page, keeps the server's total and appends the rows. On failure the
 * list counts as fully loaded.
 */
class RemindQueryCallback implements ResultCallback {
	final CallRemindActivity activity;

	RemindQueryCallback(CallRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.page++;
		BussHistoryResponse response = (BussHistoryResponse) result;
		activity.minCount = response.getTotalCount();
		activity.adapter.appendItems(response.bussHistoryItems);
		activity.pullDownView.notifyLoadMoreComplete(activity.hasEnoughItems());
		activity.pullDownView.setFooterHidden(activity.hasEnoughItems());
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("网络繁忙，请稍后再试");
		activity.pullDownView.notifyLoadMoreComplete(true);
		activity.pullDownView.setFooterHidden(true);
	}
}
