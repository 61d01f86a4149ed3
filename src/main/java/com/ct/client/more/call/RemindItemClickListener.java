/*
 * Row tap listener for the history list in CallRemindActivity. Its handler takes no action, so
 * tapping a row changes nothing.
 */
package com.ct.client.more.call;

import android.view.View;
import android.widget.AdapterView;

class RemindItemClickListener implements AdapterView.OnItemClickListener {
	final CallRemindActivity activity;

	RemindItemClickListener(CallRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}
}
