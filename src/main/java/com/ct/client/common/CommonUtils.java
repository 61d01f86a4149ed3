/*
 * Static helpers for trimming input, Base64 and hashing of strings, keyboard hiding, network and
 * IMSI checks and the last known location; most forward to Toolkits and the util StringUtils,
 * DateUtil and DeviceInfo. The nested StringUtils, DateUtil and DeviceInfo classes repeat some of
 * these under other names.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具 (多数转到 Toolkits / StringUtils / DateUtil / DeviceInfo)
 */
public class CommonUtils {

	public static boolean isEmpty(String str) {
		return com.ct.client.common.util.StringUtils.isEmpty(str);
	}

	/** 地名等输入去掉首尾空白后提交 */
	public static String format(String str) {
		// A null string throws NullPointerException; convert and processInput share this
		// behaviour.
		return str.trim();
	}

	public static String convert(String str) {
		return format(str);
	}

	public static String processInput(String str) {
		return format(str);
	}

	public static String getFileName(String url) {
		return Toolkits.getFileName(url);
	}

	public static String digest(String str) {
		return Toolkits.digestStringHex(str);
	}

	public static String encodeBase64(String str) {
		try {
			// Every Java platform supports UTF-8, so in practice the empty-string fallback is not
			// reached.
			return Base64Encoder.encode(str.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public static void hideKeyboard(Activity activity) {
		Toolkits.hideKeyboard(activity);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static int dipToPx(Context context, float dipValue) {
		return Toolkits.dipToPx(context, dipValue);
	}

	public static boolean isBtnShow(Context context) {
		return Toolkits.isFeatureDisabled(context);
	}

	public static String getCurrentMonth() {
		return com.ct.client.common.DateUtil.getCurrentMonth();
	}

	public static boolean isCtwap(Context context) {
		return Toolkits.isMobileProxyConnected(context);
	}

	public static String getImsi(Context context) {
		return Toolkits.getSubscriberId2(context);
	}

	public static boolean hasImsi(Context context) {
		// Only the exact string "0" counts as missing; any other value, the empty string included,
		// counts as present.
		return !"0".equals(getImsi(context));
	}

	/** 最近一次定位结果, 没有时为经纬度0的位置 */
	public static Location getLocation(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			// Among the enabled providers the newest fix wins; e.g. a network fix with a later
			// time than a GPS fix is returned. A SecurityException ends the search and keeps
			// whatever was found so far.
			for (String provider : lm.getProviders(true)) {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null && (location == null || last.getTime() > location.getTime())) {
					location = last;
				}
			}
		} catch (SecurityException e) {
		}
		// The fallback has latitude and longitude 0 and the network provider name.
		return location != null ? location : new Location(LocationManager.NETWORK_PROVIDER);
	}

	public static class StringUtils {
		public static boolean isEmpty(String str) {
			return CommonUtils.isEmpty(str);
		}

		public static CharSequence formatPhoneNum(String number, int start, int end) {
			return Toolkits.formatPhoneNumberSpan(number, start, end);
		}
	}

	public static class DateUtil {
		/** 今天: yyyyMMdd */
		public static String today() {
			// A new formatter is made on each call and uses the default time zone, giving eight
			// digits.
			return new SimpleDateFormat("yyyyMMdd").format(new Date());
		}
	}

	public static class DeviceInfo {
		public static String getMac(Context context) {
			return com.ct.client.common.util.DeviceInfo.getMac(context);
		}
	}
}
