/*
 * Reloads nearby data when the map center moves more than half the search range away from the
 * activity's centerPoint, and then adopts the new center as the reference.
 */
package com.ct.client.map;

import com.ct.client.common.Logger;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;

class MapMoveListener implements EnhancedMapView.OnMapMoveListener {
	final AroundPositionActivity activity;

	MapMoveListener(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapMoved(MapView mapView, GeoPoint newCenter,
			GeoPoint oldCenter) {
        // 地图中心点(即用户所在点)移动时更新附近的热点
        if (activity.centerPoint != null && newCenter != null) {
            final double distance = activity.distanceBetween(activity.centerPoint, newCenter);
            // E.g. with a range of 1000, a distance of 600 reloads and 400 does not; smaller moves
            // keep the old reference point.
            if (distance > activity.getSearchRange() / 2) {
                Logger.debug("distance>(RADIUS/2)");
                activity.centerPoint = newCenter;
                activity.loadNearbyData();
            }
        }

	}
}
