/*
 * Runnable that reads the map's current center and, when one is returned, reports it to the move
 * listener together with the previously stored lastCenter, then stores it as the new lastCenter.
 */
package com.ct.client.map;

import com.sydedex.mapapi.core.GeoPoint;

class CenterCheckTask implements Runnable {
    final EnhancedMapView mapView;

    CenterCheckTask(EnhancedMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void run() {
        try {
            final GeoPoint newCenter = mapView.getMapCenter();
            if (newCenter != null) {
                // 实现移动事件传递
                if (mapView.moveListener != null) {
                    mapView.moveListener.onMapMoved(mapView.self, newCenter, mapView.lastCenter);
                }
                // Stored even when no listener is set, so the next report's old center is the last
                // center seen.
                mapView.lastCenter = newCenter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
