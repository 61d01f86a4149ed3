package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The rows (by their icons: downloads, bill service, Tianyi apps, sites) open the hot downloads,
 * the service tabs, the app list and the WAP site list.
 */
class WZ3GItemClickListener implements AdapterView.OnItemClickListener {
	final WZ3GActivity activity;

	WZ3GItemClickListener(WZ3GActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent(activity, HotDownloads.class);
			break;
		case 1:
			intent = new Intent(activity, MainInfoTab.class);
			intent.putExtra("position", 1);
			intent.putExtra("Title", activity.titles[position]);
			break;
		case 2:
			intent = new Intent(activity, EApps.class);
			break;
		default:
			intent = new Intent(activity, WapListGroup.class);
			break;
		}
		activity.startActivity(intent);
	}
}
