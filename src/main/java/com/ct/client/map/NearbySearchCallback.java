package com.ct.client.map;

import com.ct.client.communication.response.model.HaoBaiWlanInfo;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;

/**
 * Adds the hotspots found around the map centre to the screen's recent markers. Nothing is drawn
 * once the screen is destroyed or when the search fails.
 */
class NearbySearchCallback implements ResultCallback {
	final NewAroundPositionActivity activity;

	NearbySearchCallback(NewAroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object response) {
		if (activity.destroyed) {
			return;
		}
		for (HaoBaiWlanInfo info : (ArrayList<HaoBaiWlanInfo>) response) {
			try {
				LocationItem item = new LocationItem();
				item.name = info.hp_name;
				item.address = info.hp_address;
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
