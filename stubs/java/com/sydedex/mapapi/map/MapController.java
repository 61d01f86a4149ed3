// Stand-in for the sydedex map SDK: moves and zooms its MapView at once.
package com.sydedex.mapapi.map;

import com.sydedex.mapapi.core.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center) {
		mapView.center = center.copy();
		mapView.invalidate();
	}

	public void animateTo(GeoPoint center) {
		setCenter(center);
	}

	/** Moves are made at once, so there is never an animation left to stop. */
	public void stopAnimation(boolean jumpToFinish) {
	}

	public int setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.invalidate();
		return zoom;
	}

	/** Zooms in one level; the stand-in keeps the centre where it is, not the point (x, y). */
	public boolean zoomInFixing(int x, int y) {
		setZoom(mapView.zoom + 1);
		return true;
	}
}
