/*
 * Finishes MainInfoListActivity, which returns to whatever activity sits below it on the back
 * stack.
 */
package com.ct.client.activity;

import android.view.View;

/**
 * The return button closes the list.
 */
class ReturnButtonListener implements View.OnClickListener {
	final MainInfoListActivity activity;

	ReturnButtonListener(MainInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
