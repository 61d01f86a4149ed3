package com.ct.client.packagebuy.personal;

import com.ct.client.widget.PullDownView;

class LastTabRefreshListener implements PullDownView.PullDownListener
{
	final ChangeHistoryListActivity activity;

	LastTabRefreshListener(ChangeHistoryListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
	}

	@Override
	public void onLoadMore()
	{
		// Set before loading because loadHistory chooses the list by selectedTab.
		activity.selectedTab = 1;
		activity.loadHistory();
	}
}
