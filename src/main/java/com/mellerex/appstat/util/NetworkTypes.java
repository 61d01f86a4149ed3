/*
 * Maps the active network to a label: "wifi" for connected Wi-Fi, "2G/3G" for connected mobile
 * data, and an empty string when nothing is connected or the network is of another type.
 */
package com.mellerex.appstat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型工具类
 */
public final class NetworkTypes {

	public static String getNetworkType(Context context) {
		String netWorktype = "";
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				netWorktype = "wifi";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				netWorktype = "2G/3G";
			}
		}
		return netWorktype;
	}
}
