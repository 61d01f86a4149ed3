package com.ct.client.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ct.client.data.model.DetailInfo;

/**
 * Shows one month's details on its page. Arguments: the month code and its "link". The details of
 * a month are kept by code in details; a month without them shows an empty page.
 */
class LoadMonthTask extends AsyncTask<String, Void, DetailInfo> {
	static final java.util.HashMap<String, DetailInfo> details = new java.util.HashMap<String, DetailInfo>();
	final MonthActivity activity;
	final ProgressBar progressBar;
	final LinearLayout groupView;
	final int page;

	LoadMonthTask(MonthActivity activity, ProgressBar progressBar, LinearLayout groupView, int page) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.groupView = groupView;
		this.page = page;
	}

	@Override
	protected DetailInfo doInBackground(String... params) {
		return details.get(params[0]);
	}

	@Override
	protected void onPostExecute(DetailInfo detail) {
		progressBar.setVisibility(View.GONE);
		if (detail != null) {
			activity.addDetailViews(detail, groupView);
		}
	}
}
