/*
 * Fetches the first 20 applications on a background thread, then on the UI thread dismisses the
 * progress dialog and either toasts the source's error or appends the apps and attaches the
 * adapter.
 */
package com.ct.client.activity;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.data.source.HotListDataSource;

import java.util.List;

/**
 * Loads the list of apps and shows it.
 */
class EAppsLoadTask extends Thread {
	final EApps activity;

	EAppsLoadTask(EApps activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final HotListDataSource source = new HotListDataSource(CardAndRegionConfig.AppCategory.APPLICATION);
		final List result = source.load(1, 20);
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				// A null result marks a failed load; the list stays empty and no adapter is
				// attached.
				if (result == null) {
					android.widget.Toast.makeText(activity, source.error, android.widget.Toast.LENGTH_SHORT).show();
					return;
				}
				activity.items.addAll(result);
				activity.listView.setAdapter(activity.adapter);
			}
		});
	}
}
