/*
 * Static access to device facts. init must run before the screen fields or the context-less
 * getDeviceId, getDeviceNo and getDeviceNoLong are used, because it stores the application context
 * and copies display width, height, density and dpi into public fields, each under two names. Most
 * other getters delegate to Toolkits or return another getter's value. The phone number, SIM state
 * and MAC lookups return null, false or "" when the system call throws.
 */
package com.ct.client.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ct.client.common.Toolkits;

/**
 * 设备信息: 屏幕参数 (init时读取)、设备号、SIM卡
 */
public class DeviceInfo {

	/**
	 * These stay 0 until init runs; in this class only init sets them, so they hold the metrics
	 * from that moment.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int width;
	public static int height;
	public static float density;
	public static int densityDpi;
	public static int screenDensity;

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The chained assignment gives both names of each value the same number.
		screenWidth = width = dm.widthPixels;
		screenHeight = height = dm.heightPixels;
		density = dm.density;
		densityDpi = screenDensity = dm.densityDpi;
	}

	public static int getScreenHeight(Context context) {
		// Reads the metrics afresh on each call, so the result can differ from screenHeight after
		// a configuration change.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** 本机号码, 读不到时为null */
	public static String getPhoneNumber(Context context) {
		try {
			// The catch covers a missing permission or a null manager; getLine1Number itself can
			// also return null or an empty string.
			return telephony(context).getLine1Number();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getImei(Context context) {
		return Toolkits.getDeviceId2(context);
	}

	public static String getDeviceToken(Context context) {
		return getImei(context);
	}

	public static String getDeviceUid(Context context) {
		return getImei(context);
	}

	public static String getTerminalCode(Context context) {
		return getImei(context);
	}

	public static String getDeviceId() {
		return getImei(appContext);
	}

	public static String getDeviceNo() {
		return getDeviceId();
	}

	public static String getDeviceNoLong() {
		// IMEI and Build.SERIAL are joined with no separator.
		return getDeviceId() + getSerialNo(appContext);
	}

	public static String getSerialNo(Context context) {
		// Comes from the static Build.SERIAL field, whatever context is passed.
		return Build.SERIAL;
	}

	public static String getSubscriberId(Context context) {
		return Toolkits.getSubscriberId2(context);
	}

	public static String getImsi(Context context) {
		return getSubscriberId(context);
	}

	/** 中国电信卡 */
	public static boolean hasCtSupport(Context context) {
		return Toolkits.isChinaMobile(context);
	}

	public static boolean canUseImsi(Context context) {
		return hasCtSupport(context);
	}

	public static boolean hasSimCard(Context context) {
		try {
			// Only SIM_STATE_READY counts; an absent, locked or unknown SIM gives false.
			return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean hasCallFeature(Context context) {
		// Tests the telephony hardware feature, not the SIM, so a device with a radio and no card
		// still gives true.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/** 所在网络的系统ID, 用于定位归属地 */
	public static String getNetworkInfo(Context context) {
		return Toolkits.getCdmaSystemId(context);
	}

	public static String getAreaInfo(Context context) {
		return getNetworkInfo(context);
	}

	public static String getMac(Context context) {
		try {
			// The Wi-Fi service is taken from the application context; any failure along the chain
			// gives "".
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPhoneName() {
		return Toolkits.getDeviceModel();
	}

	public static String getTermMode() {
		return Toolkits.getDeviceModel();
	}

	public static String getDeviceTag() {
		return Toolkits.getDeviceModel();
	}

	public static String getSystem() {
		return Toolkits.getOsVersion();
	}

	public static String getSystemVersion() {
		return Toolkits.getOsVersion();
	}

	public static String getSdkVersion() {
		return Toolkits.getSdkVersion();
	}

	public static boolean isScreenOn(Context context) {
		return Toolkits.isScreenOn2(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		return Toolkits.isNetworkAvailable(context);
	}

	public static boolean isSdCardAvailable() {
		return Toolkits.isSdCardMounted();
	}

	public static long getAvailableMemory() {
		return Toolkits.getDataAvailableSize();
	}
}
