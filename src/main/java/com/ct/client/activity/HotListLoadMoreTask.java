package com.ct.client.activity;

import android.view.View;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.data.model.AppInfo;
import com.ct.client.data.source.HotListDataSource;

import java.util.List;

/**
 * Loads the next page of the list and appends it. The page loads into a source of its own, and
 * the shared item list grows on the UI thread just before the adapter is notified.
 */
class HotListLoadMoreTask extends Thread {
	final HotList activity;

	HotListLoadMoreTask(HotList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final HotListDataSource source = new HotListDataSource(CardAndRegionConfig.AppCategory.APPLICATION);
		final List<AppInfo> result = source.load(activity.page, activity.pageSize);
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					activity.dataSource.items.addAll(result);
					activity.dataSource.totalCount = source.totalCount;
					activity.page++;
					activity.adapter.notifyDataSetChanged();
				}
				activity.footerView.setVisibility(View.GONE);
				activity.footerProgress.setVisibility(View.GONE);
				activity.footerText.setVisibility(View.GONE);
				activity.finishLoading();
			}
		});
	}
}
