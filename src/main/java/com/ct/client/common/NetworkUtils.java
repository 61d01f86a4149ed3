/*
 * Queries device and network facts through Android system services: subscriber id, app version
 * name, preferred APN proxy kind and connection type. getNetworkType combines getConnType and
 * getApnKind into a label. Each method catches its own failures and falls back to a fixed default
 * instead of throwing.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * 网络通信相关
 * 
 */
public class NetworkUtils {

	/**
	 * 获取SIM卡的IMSI号,取不到时返回"0"
	 */
	public static String getSubscriberId3(Context context) {
		// Stays "0" when getSubscriberId returns null or throws, e.g. without a SIM or without the
		// phone-state permission.
		String simid = "0";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			simid = telephonyManager.getSubscriberId();
			if (simid == null) {
				simid = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simid;
	}

	/**
	 * 获取versionName
	 */

	public static String getAppVersionName(Context context) {
		// Returned unchanged only when the package lookup throws NameNotFoundException.
		String versionName = "1.0";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	// 0:CTWAP(有代理), 1:CTNET(无代理);出错时返回0
	public static int getApnKind(Context _context) {
		int apnKind = 0;
		Cursor c = null;
		try {
			String APN_PROJECTION[] = { "_id", "apn", "type", "proxy" };

			Uri PREFERRED_APN_URI = Uri
					.parse("content://telephony/carriers/preferapn");
			// Reads the row of the preferred-APN provider; a null cursor or an empty result throws
			// on the next lines and lands in the catch, giving 0.
			c = _context.getContentResolver().query(PREFERRED_APN_URI,
					APN_PROJECTION, null, null, null);

			c.moveToFirst();
			long id = c.getLong(0);
			String apnx = c.getString(1);
			String type = c.getString(2);
			String proxy = c.getString(3);

			Logger.verboseTag("WIFIDL", "id:" + id + ",apn:" + apnx + ",type:" + type
					+ ",proxy:" + proxy);

			// A non-empty proxy means a proxied APN (0); a null or empty proxy means direct (1).
			if (proxy != null && !proxy.equals(""))
				apnKind = 0;
			else
				apnKind = 1;
		} catch (Exception ne) {
			Logger.error("getApnKind NG");
		} finally {
			// Closed in finally so the cursor is released whether or not the read succeeded.
			if (c != null) {
				c.close();
			}
		}
		return apnKind;
	}

	// 0:无网络, 1:移动网络, 2:WiFi
	public static int getConnType(Context _context) {
		int connType = 0;

		try {

			ConnectivityManager conMgr = (ConnectivityManager) _context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// getNetworkInfo can return null on devices without that radio; the resulting
			// exception is caught and gives 0.
			NetworkInfo.State stateWF = conMgr.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();
			if (stateWF == NetworkInfo.State.CONNECTED) {
				Logger.verbose("getConnType wifi connected");
			} else {
				Logger.verbose("getConnType wifi disconnected");
			}

			// Wi-Fi is checked first, so a device on both Wi-Fi and mobile data reports 2.
			if (stateWF == NetworkInfo.State.CONNECTED) {
				connType = 2;
			} else {

				NetworkInfo.State stateMB = conMgr.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).getState(); // mobile
																	// 3G
																	// Data
																	// Network

				if (stateMB == NetworkInfo.State.CONNECTED) {
					Logger.verbose("getConnType mobile connected");
				} else {
					Logger.verbose("getConnType mobile disconnected");
				}

				// Reached only when Wi-Fi is not connected, so the result here is 1 for connected
				// mobile data and otherwise stays 0.
				if (stateMB == NetworkInfo.State.CONNECTED || stateWF == NetworkInfo.State.CONNECTED)

					connType = 1;
			}

		} catch (Exception ne) {
			Logger.verbose("getConnType NG");
		}
		return connType;
	}

	/**
	 * Gives "WiFi", "CTWAP" or "CTNET", or "" with no connection; each helper call queries the
	 * system again, so results can shift between calls.
	 */
	public static String getNetworkType(Context _context) {
		String fmt = "";

		if (getConnType(_context) == 2)
			fmt = "WiFi";
		else if (getConnType(_context) == 1) {
			if (getApnKind(_context) == 0)
				fmt = "CTWAP";
			else if (getApnKind(_context) == 1)
				fmt = "CTNET";
		}

		return fmt;
	}

}
