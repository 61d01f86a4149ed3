// Stand-in for the Baidu location SDK: the location client. There is no location device or
// service behind it: each start() reads the location from the system property "stub.location"
// ("latitude,longitude[,province,city,cityCode,district,street]") and hands that fix, once, to the
// registered listeners on the main thread; with no such setting the listeners get null (no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String SETTING = "stub.location";

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public String getVersion() {
		return "5.0";
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = readSetting();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	static BDLocation readSetting() {
		String value = System.getProperty(SETTING);
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		String[] parts = value.split(",", -1);
		try {
			BDLocation location = new BDLocation();
			location.latitude = Double.parseDouble(parts[0].trim());
			location.longitude = Double.parseDouble(parts[1].trim());
			location.province = part(parts, 2);
			location.city = part(parts, 3);
			location.cityCode = part(parts, 4);
			location.district = part(parts, 5);
			location.street = part(parts, 6);
			return location;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String part(String[] parts, int i) {
		return i < parts.length ? parts[i].trim() : null;
	}
}
