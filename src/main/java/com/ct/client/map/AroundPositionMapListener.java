/*
 * Zoom-change listener tied to an AroundPositionActivity; onZoomChanged receives the view and both
 * zoom levels but does nothing with them.
 */
package com.ct.client.map;

import com.sydedex.mapapi.map.MapView;

class AroundPositionMapListener implements EnhancedMapView.OnZoomChangeListener {
	final AroundPositionActivity activity;

	AroundPositionMapListener(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onZoomChanged(MapView view, int zoomLevel, int lastZoomLevel) {
	}
}
