/*
 * Opens the detail screen for the tapped app, passing the whole AppInfo as the "appinfo" extra.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap opens the app's details.
 */
class EAppsItemClickListener implements AdapterView.OnItemClickListener {
	final EApps activity;

	EAppsItemClickListener(EApps activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or beyond the loaded items is ignored instead of throwing.
		if (position >= activity.items.size()) {
			return;
		}
		Intent intent = new Intent(activity, AppDetail.class);
		// AppInfo must be Serializable for this extra.
		intent.putExtra("appinfo", (java.io.Serializable) activity.items.get(position));
		activity.startActivity(intent);
	}
}
