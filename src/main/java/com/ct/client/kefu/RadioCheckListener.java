package com.ct.client.kefu;

import android.widget.RadioGroup;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.ct.client.R;

/**
 * The first choice of the group keeps the map's own location marker; any other uses the custom
 * marker. The current location mode is kept.
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final LocationDemoActivity activity;

	RadioCheckListener(LocationDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.indexOfChild(group.findViewById(checkedId)) == 0) {
			activity.markerIcon = null;
		} else {
			activity.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.da_marker_red);
		}
		activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				activity.locationMode, true, activity.markerIcon));
	}
}
