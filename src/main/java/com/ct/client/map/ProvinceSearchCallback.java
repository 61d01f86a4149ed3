package com.ct.client.map;

import com.ct.client.communication.response.model.HaoBaiHallInfo;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;

/**
 * Adds the halls found around the map centre to the screen's recent markers. Nothing is drawn
 * once the screen is destroyed or when the search fails.
 */
class ProvinceSearchCallback implements ResultCallback {
	final NewAroundPositionActivity activity;

	ProvinceSearchCallback(NewAroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object response) {
		if (activity.destroyed) {
			return;
		}
		for (HaoBaiHallInfo info : (ArrayList<HaoBaiHallInfo>) response) {
			try {
				LocationItem item = new LocationItem();
				item.name = info.name;
				item.address = info.addr;
				item.tel = info.tel;
				item.distance = info.distance;
				item.latitude = info.getLatitude();
				item.longitude = info.getLongitude();
				NewAroundPositionActivity.recordRecent(activity, item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.refreshRecentMarkers();
	}

	@Override
	public void onFailure(Object response) {
	}
}
