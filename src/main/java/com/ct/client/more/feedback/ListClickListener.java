package com.ct.client.more.feedback;

import android.view.View;

/**
 * Opens the list of the user's feedback entries.
 */
class ListClickListener implements View.OnClickListener {

	final NewFeedBackActivity activity;

	ListClickListener(NewFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onListClick(v);
	}
}
