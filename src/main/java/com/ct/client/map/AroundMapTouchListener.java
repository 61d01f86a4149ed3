package com.ct.client.map;

/**
 * A touch on the map closes the open balloons, except right after a marker tap.
 */
class AroundMapTouchListener implements EnhancedMapView.TouchListener {
	final AroundPositionActivity activity;

	AroundMapTouchListener(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouch() {
		if (activity.currentOverlay != null) {
			activity.currentOverlay.hideIfIdle();
		}
	}
}
