/*
 * When the owner's LocationHelper reports in, passes its longitude and latitude to
 * DynamicUrlManager.onLocation, which fills them into the address and loads it.
 */
package com.ct.client.common.webview;

import com.ct.client.common.util.LocationHelper;

class LocationReadyCallback implements LocationHelper.LocationCallback {

	final DynamicUrlManager owner;

	LocationReadyCallback(DynamicUrlManager dynamicUrlManager) {
		this.owner = dynamicUrlManager;
	}

	@Override
	public void onLocated() {
		owner.onLocation(owner.locationHelper.getLongitude(), owner.locationHelper.getLatitude());
	}
}
