package com.ct.client.activity;

import android.view.View;

/**
 * Loads the next page of the list and appends it.
 */
class HotListLoadMoreTask extends Thread {
	final HotList activity;

	HotListLoadMoreTask(HotList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final boolean loaded = activity.dataSource.load(activity.page, activity.pageSize) != null;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (loaded) {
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
