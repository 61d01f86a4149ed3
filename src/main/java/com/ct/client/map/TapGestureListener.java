/*
 * Gesture listener for TapControlledMapView: a double tap zooms in around the tapped point, and a
 * confirmed single tap goes to the map's touch listener when one is set.
 */
package com.ct.client.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener implements GestureDetector.OnDoubleTapListener {
	final TapControlledMapView mapView;

	TapGestureListener(TapControlledMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		mapView.getController()
				.zoomInFixing((int) e.getX(), (int) e.getY());
		// Returns false, so the double tap is reported as not consumed.
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (mapView.touchListener != null) {
			return mapView.touchListener.onMapTouch(e);
		}
		// With no touch listener the tap is reported as not consumed.
		return false;
	}
}
