/*
 * Hands a location fix back to its LocationHelper. Any message makes it pass the static
 * lastLocation to updateCoordinates on the thread the handler belongs to.
 */
package com.ct.client.common.util;

import android.os.Handler;
import android.os.Message;

/**
 * 定位Handler
 */
class LocationHandler extends Handler {
	final LocationHelper helper;
	LocationHandler(LocationHelper helper){
		super();
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		helper.updateCoordinates(LocationHelper.lastLocation);
	}
	
}
