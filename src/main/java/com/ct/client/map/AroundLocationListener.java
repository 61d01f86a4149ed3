/*
 * Forwards each location fix to AroundPositionActivity.updateLocation. Provider status, enable and
 * disable events are ignored.
 */
package com.ct.client.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Moves the map screen's "my position" marker to each new location fix.
 */
class AroundLocationListener implements LocationListener {
	final AroundPositionActivity activity;

	AroundLocationListener(AroundPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The fix is passed on unchanged, with no filtering by accuracy or age here.
		activity.updateLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
