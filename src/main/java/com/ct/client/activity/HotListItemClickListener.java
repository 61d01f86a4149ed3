/*
 * Opens the detail screen for the tapped app, passing its AppInfo as the "appinfo" extra.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap opens the app's details.
 */
class HotListItemClickListener implements AdapterView.OnItemClickListener {
	final HotList activity;

	HotListItemClickListener(HotList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the loaded item count are ignored instead of throwing.
		if (position >= activity.dataSource.items.size()) {
			return;
		}
		Intent intent = new Intent(activity, AppDetail.class);
		intent.putExtra("appinfo", (java.io.Serializable) activity.dataSource.items.get(position));
		activity.startActivity(intent);
	}
}
