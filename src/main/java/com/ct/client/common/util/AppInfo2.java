/*
 * Static facade that answers app questions, mostly by delegating to Toolkits: name, version, build
 * code, channel, server address, debug state, operator, foreground state and shortcuts. It uses
 * Logger for log output and PreferenceUtil for stored flags. Several names are aliases that return
 * another method's value; for example, every channel getter returns getChannelId and
 * getInternalVersion returns getBuildCode. Each method takes its own Context, and init only keeps
 * the application context in a static field.
 */
package com.ct.client.common.util;

import android.app.Activity;
import android.content.Context;

import com.ct.client.common.CrashHandler;
import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Toolkits;

/**
 * 应用信息: 版本、渠道、快捷方式等
 */
public class AppInfo2 {

	/**
	 * Kept as the application context so the static reference does not hold an activity.
	 */
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void log(String msg) {
		// All output goes through Logger.d under the tag AppInfo2, and writeDebugLog takes the
		// same path.
		Logger.d("AppInfo2", msg);
	}

	public static void writeDebugLog(String msg) {
		log(msg);
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getVersionName(Context context) {
		return Toolkits.getAppVersionName(context);
	}

	public static String getVersion(Context context) {
		return getVersionName(context);
	}

	public static String getVersionCode(Context context) {
		return Toolkits.getAppVersionCode(context);
	}

	public static String getBuildCode(Context context) {
		return Toolkits.getVersionCodeName(context);
	}

	public static String getInternalVersion(Context context) {
		return getBuildCode(context);
	}

	public static String getChannelId(Context context) {
		return Toolkits.getChannelId(context);
	}

	public static String getChannel(Context context) {
		return getChannelId(context);
	}

	public static String getChannelCode(Context context) {
		return getChannelId(context);
	}

	public static String getChannelTag(Context context) {
		return getChannelId(context);
	}

	public static String getTrackingId(Context context) {
		return getChannelId(context);
	}

	/** 应用标识: 包名_版本号 */
	public static String getAppTag(Context context) {
		// For package a.b and version name 1.2 this gives "a.b_1.2"; the version name is used, not
		// the code.
		return context.getPackageName() + "_" + getVersionName(context);
	}

	/** 通讯环境 (服务器地址) */
	public static String getEnvironment(Context context) {
		return Toolkits.getServerUrl(context);
	}

	public static boolean isDebugMode(Context context) {
		return Toolkits.isDebuggable(context);
	}

	public static boolean isDebugEnabled(Context context) {
		return isDebugMode(context);
	}

	/** SIM卡运营商代码 (MCC+MNC), 取自IMSI */
	public static String getOperatorCode(Context context) {
		String imsi = Toolkits.getSubscriberId2(context);
		// MCC+MNC are the first five characters of the IMSI; an IMSI shorter than five characters,
		// including an empty one, gives "000".
		return imsi.length() >= 5 ? imsi.substring(0, 5) : "000";
	}

	public static int getMemoryClass(Context context) {
		return Toolkits.getMemoryClass2(context);
	}

	public static boolean isAppOnForeground(Context context) {
		return Toolkits.isAppInForeground(context);
	}

	public static void exportCrashLog(CrashHandler handler, Throwable ex, Context context) {
		Toolkits.writeCrashLog(handler, ex);
	}

	/** 清除保存的参数 */
	public static void clearData(Context context) {
		PreferenceUtil.clearAll(context);
	}

	public static boolean isShortcutExists(Context context) {
		return Toolkits.hasLauncherShortcut(context);
	}

	public static void addShortcut(Activity activity, int drawable) {
		Toolkits.addDesktopShortcut(activity, drawable);
	}

	public static void removeShortcut(Context context) {
		Toolkits.removeDesktopShortcut(context);
	}

	/** 记录本次启动需确认资费提示 */
	public static void recordLaunch(Context context) {
		// Writes true under launchPending; clearLaunchFlag writes false under the same key, so
		// both must keep one spelling.
		PreferenceUtil.putBoolean(context, "launchPending", true);
	}

	public static void clearLaunchFlag(Context context) {
		PreferenceUtil.putBoolean(context, "launchPending", false);
	}
}
