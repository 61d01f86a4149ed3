/*
 * Wraps ConnectivityManager's mobile-data getter and setter, looking each one up by reflection on
 * every call.
 */
package com.ct.client.common;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

/**
 * Reads and sets the phone's mobile-data switch through ConnectivityManager's
 * getMobileDataEnabled/setMobileDataEnabled.
 */
public class FlowSwitch {
	private final ConnectivityManager manager;

	public FlowSwitch(Context context) {
		manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean isEnabled() {
		try {
			Method method = ConnectivityManager.class.getMethod("getMobileDataEnabled");
			// Any failure, such as a missing method or a denied call, is logged and read as
			// disabled.
			return (Boolean) method.invoke(manager);
		} catch (Exception e) {
			Logger.error("FlowSwitch", "getMobileDataEnabled: " + e);
			return false;
		}
	}

	public void setEnabled(boolean enabled) {
		try {
			Method method = ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class);
			// Failures are only logged, so the caller cannot tell whether the switch changed.
			method.invoke(manager, enabled);
		} catch (Exception e) {
			Logger.error("FlowSwitch", "setMobileDataEnabled: " + e);
		}
	}
}
