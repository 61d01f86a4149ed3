/*
 * Forwards each location fix, together with the activity this listener was made for, to the static
 * LocationListActivity.handleLocationChanged. Provider status, enable and disable events are
 * ignored.
 */
package com.ct.client.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each location fix to the list screen, which then searches around it.
 */
class LocationUpdateListener implements LocationListener {
	final LocationListActivity activity;

	LocationUpdateListener(LocationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The activity is passed in explicitly to the static helper, and the fix is passed on
		// unchanged.
		LocationListActivity.handleLocationChanged(activity, location);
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
