package com.ct.client.kefu;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

/**
 * Steps the location mode normal -> following -> compass -> normal, shows its name on the button
 * and applies it to the map.
 */
class ButtonClickListener implements View.OnClickListener {
	final LocationDemoActivity activity;

	ButtonClickListener(LocationDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.locationMode) {
		case NORMAL:
			activity.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
			activity.button.setText("跟随");
			break;
		case FOLLOWING:
			activity.locationMode = MyLocationConfiguration.LocationMode.COMPASS;
			activity.button.setText("罗盘");
			break;
		default:
			activity.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			activity.button.setText("普通");
			break;
		}
		activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				activity.locationMode, true, activity.markerIcon));
	}
}
