// Stand-in for part of the anchovy collector: asking it by broadcast for a location starts its
// LocationHelper.
package cn.raltenex.anchovy.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocationBroadcastReceiver extends BroadcastReceiver {
	final LocationHelper helper;

	LocationBroadcastReceiver(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		helper.startLocation();
	}
}
