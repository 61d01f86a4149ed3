// Stand-in for the sydedex map SDK: its location manager. There is no location device behind it:
// each request for updates reads the location from the system property "stub.location"
// ("latitude,longitude[,...]") and hands it, once, to the listener on the main thread; with no
// such setting no location is delivered.
package com.sydedex.mapapi.b;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	final Context context;
	final String key;

	private a_2(Context context, String key) {
		this.context = context;
		this.key = key;
	}

	/** The manager for this context and map key. */
	public static a_2 a(Context context, String key) {
		return new a_2(context, key);
	}

	/** Asks for updates from provider; the stand-in gives the setting's location once. */
	public void a(final String provider, long minTime, float minDistance, final LocationListener listener) {
		listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				String value = System.getProperty("stub.location");
				if (value == null || !listeners.contains(listener)) {
					return;
				}
				String[] parts = value.split(",");
				try {
					Location location = new Location(provider);
					location.setLatitude(Double.parseDouble(parts[0].trim()));
					location.setLongitude(Double.parseDouble(parts[1].trim()));
					location.setTime(System.currentTimeMillis());
					listener.onLocationChanged(location);
				} catch (RuntimeException e) {
					// A setting that is not "latitude,longitude" gives no location.
				}
			}
		});
	}

	/** Stops the updates to listener. */
	public void a(LocationListener listener) {
		listeners.remove(listener);
	}

	/** Stops all updates. */
	public void a() {
		listeners.clear();
	}
}
