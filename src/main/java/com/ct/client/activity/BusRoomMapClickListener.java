/*
 * Opens BaiduMapActivity with the coordinates of BusRoomDetailActivity.room.
 */
package com.ct.client.activity;

import android.content.Intent;
import android.view.View;

/**
 * Shows the hall on the map.
 */
class BusRoomMapClickListener implements View.OnClickListener {
	final BusRoomDetailActivity activity;

	BusRoomMapClickListener(BusRoomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BaiduMapActivity.class);
		// The coordinates go under the extra keys Lati and Logi, and the map screen has to read
		// them under the same names.
		intent.putExtra("Lati", activity.room.latitude);
		intent.putExtra("Logi", activity.room.longitude);
		activity.startActivity(intent);
	}
}
