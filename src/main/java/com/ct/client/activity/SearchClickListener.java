package com.ct.client.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Searches the halls (type "01") or WIFI hotspots of the chosen area. The first version's location
 * service is not part of this client, so the user is told that nothing was found.
 */
class SearchClickListener implements View.OnClickListener {
	final LocationQuery activity;

	SearchClickListener(LocationQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "未查询到" + activity.provinceName + activity.cityName
				+ (activity.townName == null ? "" : activity.townName) + "的结果", Toast.LENGTH_SHORT).show();
	}
}
