package com.ct.client.call;

import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the call-remind list take no action when tapped.
 */
class RemindItemClickListener implements AdapterView.OnItemClickListener {
	final CallRemindActivity activity;

	RemindItemClickListener(CallRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
