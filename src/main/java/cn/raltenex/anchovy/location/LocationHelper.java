/*
 * Wraps one Baidu LocationClient per process. getInstance builds it once, with options chosen by
 * SDK major version, and registers a broadcast receiver. startLocation and stopLocation run a fix
 * through PrimaryLocationListener, which stops the client after the first non-null result. Without
 * network permission no request is made, and a fixed location is written instead.
 */
package cn.raltenex.anchovy.location;

import android.content.Context;
import android.content.IntentFilter;

import cn.raltenex.anchovy.apricot.TheApp1;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocationHelper {
	private static final boolean DEBUG = false;
	public static final int LOCATION_VERSION_MAJOR = 5;
	private static LocationHelper instance = null;
	public LocationClient client = null;
	public PrimaryLocationListener listener = null;

	private LocationHelper(Context ctx) {
		listener = new PrimaryLocationListener(this);
		client = new LocationClient(ctx);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setCoorType("gcj02");
		option.setAddrType("all");
		option.setScanSpan(0);
		// When the version has a dot, only its first character is parsed: "5.0" gives 5 and "4.2"
		// gives 4. A non-numeric version throws NumberFormatException.
		String version = client.getVersion();
		int major;
		if (version.contains(".")) {
			major = Integer.parseInt(version.substring(0, 1));
		} else {
			major = Integer.parseInt(version);
		}
		// True only for major 5, so every other major gets disableCache(true). Reflection lets the
		// code run against SDK builds that lack either method: getDeclaredMethod throws
		// NoSuchMethodException, which is printed and ignored.
		if (major >= LOCATION_VERSION_MAJOR && major <= LOCATION_VERSION_MAJOR) {
		} else {
			try {
				Method method = option.getClass().getDeclaredMethod("disableCache", boolean.class);
				try {
					method.invoke(option, new Boolean(true));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		if (major >= LOCATION_VERSION_MAJOR) {
			try {
				Method method = option.getClass().getDeclaredMethod("setIsNeedAddress", boolean.class);
				try {
					method.invoke(option, new Boolean(true));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		client.setLocOption(option);
		// Registered with the context passed to the first getInstance call, once per instance.
		LocationBroadcastReceiver receiver = new LocationBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter(ctx.getPackageName()
				+ ".CpsLite.BDLocation");
		ctx.registerReceiver(receiver, filter);
	}

	public static LocationHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new LocationHelper(ctx);
		}
		return instance;
	}

	public void startLocation() {
		if (!TheApp1.getInstance().getNetPermission()) {
			// Records radius -1.0 and zero coordinates, speed and altitude instead of starting the
			// client.
			TheApp1.getInstance().set3rdLocation(-1.0D, 0.0D, 0.0D,
					0.0D, 0.0D, 4);
		} else {
			client.registerLocationListener(listener);
			client.start();
		}
	}

	public void stopLocation() {
		// Does nothing when the client is not started, so repeated calls have no further effect.
		if (client.isStarted()) {
			client.unRegisterLocationListener(listener);
			client.stop();
		}
	}
}
