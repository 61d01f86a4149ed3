/*
 * Animation-stop listener that tells the activity's map controller to stop animating, passing
 * false, when notified.
 */
package com.ct.client.map;

class MapAnimationStopper implements EnhancedMapView.OnAnimationStopListener {
	final AroundPositionActivity activity;

	MapAnimationStopper(AroundPositionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationStop() {
		activity.mapView.getController().stopAnimation(false);
	}
}
