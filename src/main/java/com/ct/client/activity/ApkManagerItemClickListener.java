/*
 * Taps on ApkManager's list are dispatched by row position alone.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The first row opens the backup screen, the second the restore screen.
 */
class ApkManagerItemClickListener implements AdapterView.OnItemClickListener {
	final ApkManager activity;

	ApkManagerItemClickListener(ApkManager activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions other than 0 and 1 start nothing, so a third entry in ApkManager.titles needs
		// its own branch here.
		if (position == 0) {
			activity.startActivity(new Intent(activity, BackupActivity.class));
		} else if (position == 1) {
			activity.startActivity(new Intent(activity, RestoreActivity.class));
		}
	}
}
