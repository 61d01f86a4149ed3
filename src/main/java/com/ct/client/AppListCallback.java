/*
 * Applies one page of the app list reply to TianyiAppActivity. It stores the total, appends the
 * items, then updates the list's load-more state and footer from hasMoreApps and refreshes the
 * adapter.
 */
package com.ct.client;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAppListResponse;

/**
 * 把返回的应用数据列表放在app列表中
 * 
 * 
 */
class AppListCallback implements ResultCallback
{

	final TianyiAppActivity activity;

	AppListCallback(TianyiAppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result)
	{
		QueryAppListResponse ret = (QueryAppListResponse) result;
		activity.totalCount = ret.getTotalCount();
		// With a zero total nothing is appended, but the footer and load-more state are still
		// updated.
		if (activity.totalCount > 0)
		{
			activity.addApps(ret.getAppItems());
		}
		activity.appListView.notifyLoadMoreComplete(activity.hasMoreApps());
		activity.appListView.setFooterHidden(activity.hasMoreApps());
		activity.appAdapter.notifyDataSetChanged();

	}

	@Override
	public void onFailure(Object result)
	{

		// On failure, load-more is marked complete with true and the footer flag is set the same
		// way.
		activity.appListView.notifyLoadMoreComplete(true);
		activity.appListView.setFooterHidden(true);
	}

}
