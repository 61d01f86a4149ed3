/*
 * Starts BaiduMapActivity with the hotspot's coordinates under the extras "Lati" and "Logi", and
 * the map screen must read them by those same keys.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * Shows the hotspot on the map.
 */
class MapButtonClickListener implements View.OnClickListener {
	final WifiInfoDetailActivity activity;

	MapButtonClickListener(WifiInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BaiduMapActivity.class);
		intent.putExtra("Lati", activity.wifiInfo.latitude);
		intent.putExtra("Logi", activity.wifiInfo.longitude);
		activity.startActivity(intent);
	}
}
