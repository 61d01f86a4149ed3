/*
 * Connects the pull-down list to TianyiAppActivity: only load-more does work, asking the activity
 * for the next page, and refresh is ignored.
 */
package com.ct.client;

import com.ct.client.widget.PullDownView;

/**
 * 下拉列表的加载更多监听
 * 
 * 
 */
class AppListPullDownListener implements PullDownView.PullDownListener
{

	final TianyiAppActivity activity;

	AppListPullDownListener(TianyiAppActivity activity)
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
		activity.loadMoreApps();
	}

}
