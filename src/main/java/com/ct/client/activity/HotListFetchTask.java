/*
 * Loads page 1 with the screen's page size on a background thread, then on the UI thread installs
 * the new source and a fresh adapter, hides the footer, and toasts the source's error if the load
 * returned null.
 */
package com.ct.client.activity;

import android.widget.Toast;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.data.source.HotListDataSource;

/**
 * Loads the first page of the list and shows it.
 */
class HotListFetchTask extends Thread {
	final HotList activity;

	HotListFetchTask(HotList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final HotListDataSource source = new HotListDataSource(CardAndRegionConfig.AppCategory.APPLICATION);
		final boolean loaded = source.load(1, activity.pageSize) != null;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				// Installed even when loading failed; HotListScrollListener ignores scrolling
				// while dataSource is null.
				activity.dataSource = source;
				activity.adapter = new HotListAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
				activity.footerView.setVisibility(android.view.View.GONE);
				if (!loaded) {
					Toast.makeText(activity, source.error, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
