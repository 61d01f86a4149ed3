// Stand-in for part of the anchovy collector: the location lookup for its configuration, with
// the last province and city found.
package cn.raltenex.anchovy.location;

import android.content.Context;

import com.baidu.location.LocationClient;

class LocationConfigHolder {
	static String province;
	static String city;
	final Context context;
	LocationClient client;

	LocationConfigHolder(Context context) {
		this.context = context;
	}

	/** Ends the lookup. */
	void finishLocation() {
		if (client != null) {
			client.stop();
		}
	}
}
