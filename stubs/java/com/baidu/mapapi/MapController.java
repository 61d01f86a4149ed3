// Stand-in for the Baidu map SDK (first version): moves and zooms its MapView.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center) {
		mapView.center = center;
	}

	public int setZoom(int zoom) {
		mapView.zoom = zoom;
		return zoom;
	}
}
