/*
 * Looks up the AppItem at the tapped position in RestoreActivity's apps and passes its file path
 * to RestoreActivity.installApk.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.data.model.AppItem;

/**
 * A tap installs the backed-up package.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
	final RestoreActivity activity;

	AppItemClickListener(RestoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on apps holding AppItem objects in the same order as the rows on screen.
		RestoreActivity.installApk(activity, ((AppItem) activity.apps.get(position)).path);
	}
}
