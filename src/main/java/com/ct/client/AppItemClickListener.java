package com.ct.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Position 0 opens the Tianyi app list. Position 1 has no screen in this version, so tapping it
 * opens nothing.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
	final AppActivity activity;

	AppItemClickListener(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.startActivity(new Intent(activity, TianyiAppActivity.class));
		}
	}
}
