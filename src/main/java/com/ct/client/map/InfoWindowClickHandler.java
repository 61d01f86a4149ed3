package com.ct.client.map;

import com.baidu.mapapi.map.InfoWindow;

/**
 * A tap on the shown info window closes it.
 */
class InfoWindowClickHandler implements InfoWindow.OnInfoWindowClickListener {
	final NewAroundPositionActivity activity;

	InfoWindowClickHandler(NewAroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick() {
		activity.baiduMap.hideInfoWindow();
	}
}
