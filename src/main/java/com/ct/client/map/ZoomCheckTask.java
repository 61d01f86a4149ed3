/*
 * Runnable that reports the map's current zoom level and the stored lastZoom to the zoom listener,
 * if one is set, then stores the current level; exceptions are printed and swallowed.
 */
package com.ct.client.map;

class ZoomCheckTask implements Runnable {
    final EnhancedMapView mapView;

    ZoomCheckTask(EnhancedMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void run() {
        try {
            // 实现缩放事件传递
            if (mapView.zoomListener != null) {
                mapView.zoomListener.onZoomChanged(mapView.self,
                        mapView.getZoomLevel(), mapView.lastZoom);
            }
            mapView.lastZoom = mapView.getZoomLevel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
