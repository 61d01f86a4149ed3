/*
 * Static helpers for an Android client that read device, operator, network, storage and
 * app-package details, append debug and crash text to external storage, hash and hex-encode data,
 * format sizes, numbers and phone numbers, manage launcher shortcuts and download files. Most
 * methods take a Context and ask a system service directly, and none of the shown methods keep
 * state between calls. Several build on one another. getNetworkType combines getNetworkState and
 * hasApnProxy, and its result feeds checkNetworkConnected and isMobileProxyConnected. The digest
 * methods hand their bytes to toHexString, downloadFile names its output with getFileName, and
 * formatPhoneNumberSpan maps highlight positions through toFormattedIndex.
 */
package com.ct.client.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.SplashActivity;
import com.ct.client.common.flow.ToastUtil;
import com.ct.client.widget.CustomToast;
import com.ct.client.widget.TipForChargingOff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class Toolkits {
	/**
	 * 查看SD卡是否存在
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 格式化当前时间戳
	 * 
	 * @return
	 */
	public static String getTimestamp() {
		long curTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("");
		Timestamp ts = new Timestamp(curTime);
		String ss = sdf.format(ts);
		return ss;
	}

	/**
	 * 格式化当前日期
	 * 
	 * @return
	 */
	public static String getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		String curDate = String.format("", calendar);
		return curDate;
	}

	private static long lastUpdate = 0;

	/**
	 * 写日志文件，方便调试
	 */

	public static void writeLog(String info) {
		// Nothing is written unless external storage is mounted. The text goes to log.txt under
		// ctclient_log, and the folder is created on first use.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				File dir = new File(Environment.getExternalStorageDirectory()
						+ "/ctclient_log");

				if (!dir.exists()) {
					dir.mkdirs();

				}

				File file = new File(dir + "/" + "log.txt");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy年MM月dd日 HH:mm:ss ");
				Date curdate = new Date(System.currentTimeMillis());
				String logText = sdf.format(curdate) + " : " + info + "\n";

				// Opening the stream in append mode keeps earlier entries, so each call adds
				// exactly one timestamped line at the end of the file.
				FileOutputStream outStream = new FileOutputStream(file, true); // 如果想覆盖原有文件，这里添加一个参数false
				outStream.write(logText.getBytes());
				outStream.flush();
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 写Crashlog日志文件，方便调试
	 */

	public static void writeCrashLog(CrashHandler cash, Throwable ex) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// A null handler skips the write entirely. A null throwable would throw inside the
				// try, and the generic catch swallows it.
				if (cash != null) {
					File dir = new File(Environment
							.getExternalStorageDirectory() + "/ctclient_log");

					if (!dir.exists()) {
						dir.mkdirs();
					}
					File file = new File(dir + "/" + "crash_log.txt");
					FileOutputStream outStream = new FileOutputStream(file,
							true); // 如果想覆盖原有文件，这里添加一个参数false
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy年MM月dd日 HH:mm:ss ");
					Date curdate = new Date(System.currentTimeMillis());
					String logText = sdf.format(curdate) + ":\n";
					outStream.write(logText.getBytes());
					// The PrintStream wraps the same stream that received the timestamp header, so
					// the stack trace follows the header directly in crash_log.txt.
					PrintStream printStream = new PrintStream(outStream);
					ex.printStackTrace(printStream);
					printStream.flush();
					printStream.close();
					outStream.flush();
					outStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 * @return 0 - 无网络连接；1 - WiFi；2 - 移动网络（有代理）；3 - 移动网络（无代理）
	 */
	public static int getNetworkType(Context context) {
		// The result starts at 1 (WiFi) and stays there whenever WiFi is connected, even if mobile
		// data is also up. Example: WiFi down with mobile connected through an APN proxy gives 2,
		// without a proxy gives 3, and neither connected gives 0. Any exception also yields 0.
		int networkType = 1;
		try {
			int wifiState = State.CONNECTED == getNetworkState(context,
					ConnectivityManager.TYPE_WIFI) ? 1 : 0;
			int cmwapState = State.CONNECTED == getNetworkState(context,
					ConnectivityManager.TYPE_MOBILE) ? 1 : 0;
			if (wifiState == 0) {
				if (cmwapState == 1) {
					boolean isHasProxy = hasApnProxy(context);
					if (isHasProxy) {
						networkType = 2; // 有代理
					} else {
						networkType = 3; // 无代理
					}
				} else { // 无网络连接
					networkType = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			networkType = 0;
		}
		return networkType;
	}

	/**
	 * 是否中国电信用户且通过代理接入
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobileProxyConnected(Context context) {
		// Returns true only when the operator code is 3 and the connection is mobile with an APN
		// proxy, so both getOperatorType and getNetworkType must agree.
		boolean isMobile = isChinaMobile(context);
		if (isMobile) {
			int networkType = getNetworkType(context);
			if (networkType == 2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取网络状态
	 * 
	 * @param context
	 * @return 指定类型网络的状态
	 */
	public static State getNetworkState(Context context, int networkType) {
		// A network type that the ConnectivityManager has no info for is reported as DISCONNECTED
		// rather than null, which keeps the equality checks in getNetworkType simple.
		State state = State.DISCONNECTED;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getNetworkInfo(networkType); // 获取指定网络状态
		if (info != null)
			state = info.getState();
		return state;
	}

	/**
	 * 是否有代理设置
	 */
	public static boolean hasApnProxy(Context context) {
		boolean result = false;
		try {
			final String[] PROJECTION = new String[] {
					"", "",
					"type", "proxy",
					"port",
					"user" };
			Uri uri = Uri
					.parse("content://telephony/carriers/preferapn");
			// The preferred-APN row is queried, and column index 3 of the projection is the proxy
			// column. A null cursor throws inside the try, and the catch then returns false.
			Cursor cursor = context.getContentResolver().query(uri, PROJECTION,
					null, null, null);
			if (!cursor.moveToFirst() || cursor.isNull(3)) {
				cursor.close();
				return false;
			}
			String proxy = cursor.getString(3);
			cursor.close();
			// A proxy only counts when the column holds a non-empty string. An empty proxy field
			// means no proxy.
			if (proxy != null && !proxy.equals(""))
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean available = false;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is independent of getNetworkType. It only asks whether the active network reports
		// itself available, and no active network means false.
		NetworkInfo nwInfo = conn.getActiveNetworkInfo();
		if (nwInfo != null) {
			available = nwInfo.isAvailable();
		}
		return available;
	}

	/**
	 * 网络是否连接，未连接时可提示
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkNetworkConnected(Context context, boolean showToast) {
		boolean isConnect = true;
		int networkType = getNetworkType(context);
		// Only type 0 counts as disconnected. WiFi (1) and both mobile variants (2 and 3) all
		// return true, and the toast appears only when showToast is set.
		switch (networkType) {
			case 0:
				isConnect = false;
				if (showToast)
					CustomToast.createToast(context, "数据连接未打开,请打开后重试!", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				break;

			default:
				break;
		}
		return isConnect;
	}

	/**
	 * 获得国际移动用户识别码
	 * 
	 */
	public static String getSubscriberId2(Context context) {
		// Callers always get a non-null string. A missing subscriber ID or any exception collapses
		// to "0".
		String liReturn = "0";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			liReturn = tm.getSubscriberId();
			if (liReturn == null) {
				liReturn = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
			liReturn = "0";
		}
		return liReturn;
	}

	/**
	 * 获取运营商类型
	 * @param context
	 * @return 0-未知运营商，1-中国移动，2-中国联通，3-中国电信
	 */
	public static int getOperatorType(Context context) {
		int liReturn = 0;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String liInfo = tm.getSubscriberId();
			if (liInfo != null) {
				// The subscriber ID begins with the mobile country and network code, so prefix
				// matching picks the operator code. Any unmatched prefix, a null ID or an
				// exception leaves 0.
				if (liInfo.startsWith("46000") || liInfo.startsWith("46002")) {
					// 中国移动
					liReturn = 1;

				} else if (liInfo.startsWith("46001")) {
					// 中国联通
					liReturn = 2;
				} else if (liInfo.startsWith("46003") || liInfo.startsWith("46011")) {
					// 中国电信
					liReturn = 3;
				}
			}
		} catch (Exception e) {
			Logger.e(e.toString());
		}
		return liReturn;
	}

	/**
	 * 运营商类型是否为3（中国电信）
	 */
	public static boolean isChinaMobile(Context context) {
		// True only for operator code 3 from getOperatorType, which covers subscriber IDs starting
		// with 46003 or 46011.
		return getOperatorType(context) == 3;
	}

	/**
	 * 获得移动设备识别码
	 * 
	 */
	public static String getDeviceId2(Context context) {
		// A null device ID or any exception is returned as an empty string, so callers never see
		// null.
		String liReturn = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			liReturn = tm.getDeviceId();
			if (liReturn == null) {
				liReturn = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			liReturn = "";
		}
		return liReturn;
	}

	/**
	 * 获取cdma systemid
	 * 
	 * @param context
	 * @return 网络系统ID
	 */
	public static String getCdmaSystemId(Context context) {
		String systemId = null;
		try {
			// 获取移动设备信息
			TelephonyManager phoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// 获取CDMA基站信息
			CdmaCellLocation cellManager = (CdmaCellLocation) phoneManager
					.getCellLocation();
			// On a non-CDMA phone the cast fails, and a null cell location throws when
			// dereferenced. Both cases are caught and return null, as does a system ID of -1.
			int lsystemId = cellManager.getSystemId();
			if (lsystemId != -1)
				systemId = lsystemId + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return systemId;
	}

	/**
	 * 获取应用程序版本（packageinfo.versionName）
	 * 
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getAppVersionName(Context context) {
		// The "1.0.0" fallback survives only when the package lookup throws NameNotFoundException.
		// Otherwise the manifest versionName is returned as is.
		String versionName = "1.0.0";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 是否开启调试模式
	 */

	public static boolean isDebuggable(Context context) {
		// The flag is tested bit-wise on ApplicationInfo.flags. If reading it throws, the method
		// deliberately reports debuggable as true.
		boolean debuggable = true;
		try {
			debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {
			// 出现异常时保持为true
		}
		return debuggable;
	}

	/**
	 * 获取服务器地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getServerUrl(Context context) {
		String serverUrl = "http://host.example:8004/map/clientXML?encrypted=true";
		String empty = "";
		if (serverUrl.equals("http://host.example:8004/map/clientXML?encrypted=true")) {
			return empty;
		} else if (serverUrl.equals("http://host.example:9101/map/clientXML?encrypted=true")) {
			return empty;
		}
		return empty;
	}

	/**
	 * 获取设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		String model = Build.MODEL;
		// Ampersands in the model string are replaced by underscores before it is returned, and
		// getDeviceName does the same after joining manufacturer and model with a space.
		return model.replace("&", "_");
	}

	/**
	 * 获取设备名称
	 * 
	 * @return
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String deviceName = manufacturer + " " + model;
		return deviceName.replace("&", "_");
	}

	/**
	 * 获取系统sdk版本
	 * 
	 * @return
	 */
	public static String getSdkVersion() {
		return Build.VERSION.SDK;
	}

	/**
	 * 获取操作系统版本
	 * 
	 * @return
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 根据packageinfo.versionCode获取应用程序逻辑版本
	 * 
	 * @return 当前应用内部编码
	 */
	public static String getAppVersionCode(Context context) {
		// The version code becomes 0 only when the package lookup fails, and it is returned as a
		// decimal string.
		int verCode = 0;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			verCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "" + verCode;
	}

	/**
	 * 将versionCode的前三位格式化为x.y.z形式，失败时返回原versionCode
	 * 
	 * @return 格式化后的版本号
	 */
	public static String getVersionCodeName(Context context) {
		String versionCode = getAppVersionCode(context);
		try {
			// Only the first three characters of the version-code string are used. Example: 512
			// becomes "5.1.2" and 5123 also becomes "5.1.2". A code shorter than three digits
			// throws StringIndexOutOfBoundsException, and the plain code string is returned.
			versionCode = versionCode.charAt(0) + "." + versionCode.charAt(1)
					+ "." + versionCode.charAt(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(Activity context) {
		try {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the window token of the currently focused view. With
			// nothing focused, the call is skipped.
			if (context.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(context.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboardForView(Activity context, View view) {
		try {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Unlike hideKeyboard, this uses the token of the given view, so it works even when
			// that view is not focused. A null view does nothing.
			if (view != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 应用是否在最前台
	 */
	@SuppressWarnings("deprecation")
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> mRunningProcess = am
				.getRunningAppProcesses();
		if (mRunningProcess == null) {
			return false;
		}
		// A process matches only when its name equals the package name and its importance is
		// IMPORTANCE_FOREGROUND. A null process list also returns false.
		for (RunningAppProcessInfo amProcess : mRunningProcess) {
			if (amProcess.processName.equals(context.getPackageName())) {
				if (amProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 应用是否在后台
	 */
	public static boolean isAppInactive(Context context) {
		// Inactive means either not in the foreground or the screen is off. Either condition alone
		// is enough.
		return !Toolkits.isAppInForeground(context)
				|| !Toolkits.isScreenOn2(context);
	}

	/**
	 * 屏幕是否点亮
	 */
	public static boolean isScreenOn2(Context context) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = pm.isScreenOn();
		return isScreenOn;
	}

	public static String encodeUrl(String url) {
		// 需要对url进行base64编码
		String encodedUrl = "";
		try {
			// The URL's UTF-8 bytes go through the project's Base64Encoder, are trimmed of
			// surrounding whitespace, then URL-encoded so the Base64 output survives as a query
			// value. Any failure returns an empty string.
			encodedUrl = URLEncoder.encode(
					Base64Encoder.encode(url.getBytes("utf-8")).trim(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encodedUrl;
	}

	/**
	 * 创建软件桌面快捷方式
	 * 
	 * @param activity
	 * @param drawable
	 */
	public static void addDesktopShortcut(Activity activity, int drawable) {
		Intent mainIntent = new Intent();
		// The shortcut launches the class of the activity passed in, as a MAIN/LAUNCHER intent,
		// and the "duplicate" extra set to false asks the launcher not to add a second copy.
		mainIntent.setClass(activity, activity.getClass());
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent shortCutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		shortCutIntent.putExtra("duplicate", false);
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity
				.getString(R.string.app_name));
		// 快捷图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				activity.getApplicationContext(), drawable);
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// 设置进入的activity名称
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
		activity.sendBroadcast(shortCutIntent);
	}

	/**
	 * 删除桌面快捷方式
	 * 
	 * @param context
	 */
	public static void removeDesktopShortcut(Context context) {
		Intent shortCutIntent = new Intent(
				"com.android.launcher.action.UNINSTALL_SHORTCUT");
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context
				.getString(R.string.app_name));
		Intent mainIntent = new Intent();
		// The uninstall broadcast names the shortcut by the app name and points it at
		// SplashActivity. A shortcut created for a different activity class by addDesktopShortcut
		// carries a different intent.
		mainIntent.setClass(context, SplashActivity.class);
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
		context.sendBroadcast(shortCutIntent);
	}

	private static final char[] HEX_CHARS = {};

	/**
	 * 把字节数组转换成16进制字符串
	 * 
	 * @param bytes
	 *            字节数组
	 * 
	 * @return 16进制字符串
	 */
	public static String toHexString(byte[] bytes) {
		// Each byte produces two characters, the high nibble first then the low nibble, so the
		// builder is sized at twice the byte count. Masking before shifting keeps negative bytes
		// in range: 0xAB gives indexes 10 and 11.
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(HEX_CHARS[(bytes[i] & 0xF0) >>> 4]);
			sb.append(HEX_CHARS[bytes[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * 字符串计算摘要
	 * 
	 * @param string
	 *            原始字符串
	 * @return 摘要字符串，失败时为空串
	 */
	public static String digestString(String string) {
		String hex = "";
		try {
			// The string is hashed with MD5 over its UTF-8 bytes and the digest is converted by
			// toHexString. Any exception leaves the empty string.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(string.getBytes("UTF-8"));
			hex = toHexString(digest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hex;
	}

	/**
	 * 字节数组计算摘要
	 * 
	 * @param bytes
	 *            原始字节数组
	 * @return 摘要字符串，失败时为空串
	 */
	public static String digestBytes(byte[] bytes) {
		String hex = "";
		try {
			// Same MD5 and toHexString path as digestString, but the caller supplies the bytes
			// directly, so no charset conversion happens.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(bytes);
			hex = toHexString(digest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hex;
	}

	/**
	 * 字符串计算摘要，输出十六进制
	 * 
	 * @param str
	 *            原始字符串
	 * @return 十六进制的摘要，失败时为空串
	 */
	public static String digestStringHex(String str) {
		String hex = "";
		try {
			// 计算摘要
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// Unlike digestString, this uses the platform default charset from getBytes(), so
			// non-ASCII input can hash differently from digestString.
			digest.update(str.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				int c = messageDigest[i];
				// Adding 256 maps signed bytes -128..-1 onto 128..255. Values below 16 get a
				// leading zero so every byte contributes two lowercase hex digits: byte 0x0A
				// becomes "0a".
				if (c < 0) {
					c += 256;
				}

				if (c < 16) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(c));
			}
			hex = hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hex;
	}

	/**
	 * 打印Activity相关信息
	 * 
	 * @param activity
	 */
	public static void logActivityInfo(Activity activity) {
		ScreenParams screen = ScreenParams.getInstance(activity);
		Logger.d(screen.toString());
	}

	/**
	 * 设置字体变粗
	 * 
	 * @param txt
	 */
	public static void setBoldText(TextView txt) {
		TextPaint tp = txt.getPaint();
		tp.setFakeBoldText(true);
	}

	/**
	 * 截取出url中的文件名称
	 * 
	 * @param dstUrl
	 *            文件url地址
	 * @return 截取出的文件名
	 */
	public static String getFileName(String dstUrl) {
		String fileName = null;
		try {
			// Everything after the last slash is returned. Example: "a/b/c.apk" gives "c.apk", and
			// a string with no slash comes back whole because lastIndexOf returns -1. A null URL
			// is swallowed and returns null.
			fileName = dstUrl.substring(dstUrl.lastIndexOf("/") + 1,
					dstUrl.length());
		} catch (Exception e) {
		}
		return fileName;
	}

	/**
	 * 获取Metadata的channelid
	 */
	public static String getChannelId(Context context) {
		String channelId = "channel0";
		try {
			ApplicationInfo appInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// "channel0" is kept only when something throws, such as a missing metaData bundle. If
			// the bundle exists but lacks APP_CHANNEL_ID, Bundle.getString returns null and null
			// is returned.
			channelId = appInfo.metaData.getString("APP_CHANNEL_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelId;
	}

	/**
	 * 查看是否有快捷方式
	 *
	 */
	public static boolean hasLauncherShortcut(Context context) {
		String[] URI = { "content://com.android.launcher.settings/favorites?notify=true",
				"content://com.android.launcher2.settings/favorites?notify=true",
				"content://com.htc.launcher.settings/favorites",
				"content://com.dell.launcher.settings/favorites" };
		// Each launcher provider is queried in turn, and the first one that holds a row titled
		// with the app name returns true. Unreachable or unreadable providers count as no match.
		for (String uri : URI) {
			if (hasShortcutWithTitle(context, uri)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasShortcutWithTitle(Context context, String URI) {
		try {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(Uri.parse(URI), null,
					"title=?",
					new String[] { context.getString(R.string.app_name) },
					null);
			if (cursor != null && cursor.moveToFirst()) {
				cursor.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取每月剩余天数
	 *
	 * @return
	 */
	public static int getRemainingDaysInMonth() {
		Calendar cal = Calendar.getInstance();
		// Today is counted as one of the remaining days. Example: on day 28 of a 30-day month, 30
		// - 28 + 1 = 3. Any result outside 0..31 is replaced with 1.
		int daysNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
				- cal.get(Calendar.DAY_OF_MONTH) + 1;
		if (daysNum >= 0 && daysNum <= 31) {
			return daysNum;
		} else {
			return 1;
		}
	}

	/**
	 * dip转pixl
	 *
	 * @param context
	 * @param dipVal
	 * @return
	 */
	public static int dipToPx(Context context, float dipVal) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to the nearest pixel. Example: density 1.5 and 7
		// dip gives 10.5 + 0.5 = 11.
		return (int) (dm.density * dipVal + 0.5f);
	}

	/**
	 * 下载文件存储到指定文件夹
	 *
	 * @param dstDir      下载目标文件夹
	 * @param dstResource 下载的资源URI
	 * @return 是否下载成功
	 */
	public static boolean downloadFile(String dstDir, String dstResource) {
		boolean isComplete = false;
		URL url;
		HttpURLConnection connection = null;
		FileOutputStream streamOut = null;
		InputStream streamIn = null;
		try {
			url = new URL(dstResource);
			connection = (HttpURLConnection) url
					.openConnection();
			// The connection uses a 10-second connect timeout and a 16-second read timeout, and
			// any status from 200 to 299 passes the integer-division check.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(16000);
			connection.connect();
			if (connection.getResponseCode() / 100 == 2) { // 响应码以2开头，表示正确
				long contentLength = connection.getContentLength();
				Logger.i("Toolkits", "contentLength:" + contentLength);
				// The file is saved under dstDir using the last path segment of the resource URL,
				// taken by getFileName. contentLength is only logged and is not used to verify the
				// download.
				File file = new File(dstDir, Toolkits.getFileName(dstResource));
				streamOut = new FileOutputStream(file);
				streamIn = connection.getInputStream();
				long startDownload = System.currentTimeMillis();
				// Data is copied in 1024-byte chunks until read returns -1. isComplete becomes
				// true only after the whole body is written and the stream is flushed.
				while (true) {
					byte buffer[] = new byte[1024];
					int n = streamIn.read(buffer);
					if (n == -1)
						break;
					streamOut.write(buffer, 0, n);
				}
				streamOut.flush();
				streamOut.close();
				isComplete = true;
			} else {
				Logger.e("Toolkits", "connection.getResponseCode():"
						+ connection.getResponseCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (streamOut != null) {
					streamOut.close();
				}
				if (streamIn != null) {
					streamIn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return isComplete;
	}

	/**
	 * 是否为空字符串
	 *
	 * @param object
	 * @return
	 */
	public static boolean isEmptyString(String object) {
		// Null, the empty string and the literal text "null" in any letter case all count as
		// empty.
		return object == null || object.equals("") || object.equalsIgnoreCase("null");
	}

	/**
	 * url解码的方法
	 *
	 * @param original
	 * @return
	 */
	public static String decodeUrl(String original) {
		try {
			// Decodes as UTF-8. If that charset is unsupported, the input is returned unchanged.
			original = URLDecoder.decode(original, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return original;
	}

	/**
	 * 格式化手机号码
	 *
	 * @param inputPhoneNum
	 * @return formated String
	 */
	public static SpannableString formatPhoneNumberSpan(String inputPhoneNum, int start, int end) {
		SpannableString ss = null;
		String phoneNum = inputPhoneNum;
		// Only an 11-character number is regrouped as 3-4-4 digits with spaces. Anything else is
		// wrapped unformatted and gets no highlight.
		if (phoneNum != null && phoneNum.length() == 11) {
			try {
				phoneNum = phoneNum.substring(0, 3) + " "
						+ phoneNum.substring(3, 7) + " "
						+ phoneNum.substring(7, 11);
				ss = new SpannableString(phoneNum);
				// start and end are positions in the raw number and are shifted past the inserted
				// spaces. Example: start 3 and end 7 become 4 and 9, so the coloured span covers
				// the middle group plus the space after it.
				start = toFormattedIndex(start);
				end = toFormattedIndex(end);
				if (start != -1 && end != -1 && end > start) {
					ss.setSpan(new ForegroundColorSpan(0xfff16651),
							start, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ss = new SpannableString(inputPhoneNum);
			}
		} else {
			ss = new SpannableString(phoneNum);
		}
		return ss;
	}

	private static int toFormattedIndex(int inIdx) {
		// Positions 0–2 are unchanged, 3–6 move by one space and 7–11 move by two, so end 11 maps
		// to 13, the formatted length. Anything else returns -1, which suppresses the span.
		if (inIdx >= 0 && inIdx < 3) {
			return inIdx;
		} else if (inIdx >= 3 && inIdx < 7) {
			return inIdx + 1;
		} else if (inIdx >= 7 && inIdx < 12) {
			return inIdx + 2;
		} else {
			return -1;
		}
	}

	/**
	 * 获取设备IP
	 *
	 * @return
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Interfaces are scanned in enumeration order and the first non-loopback IPv4
					// address is returned. If none is found or enumeration throws, the result is
					// null.
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 格式化流量总额显示（默认单位MB）
	 *
	 * @param amount （单位KB）
	 * @return
	 */
	public static String formatSize(double amount,
									boolean hasSizeUnit, int digit) {
		String value;
		if (hasSizeUnit) {
			// Amounts from 1024 upward are divided by 1024 and shown with at most digit fraction
			// digits, using the default locale's grouping and decimal marks. Example: 1536 with
			// digit 1 gives "1.5". Smaller amounts, or any amount when hasSizeUnit is false, are
			// truncated to an integer.
			if (amount >= 1024) {
				NumberFormat numberInstance = NumberFormat.getNumberInstance();
				numberInstance.setMaximumFractionDigits(digit);
				value = numberInstance.format(amount / 1024.0) + "";
			} else {
				value = (int) amount + "";
			}
		} else {
			value = (int) amount + "";
		}
		return value;
	}

	/**
	 * 带单位的大小格式化方法
	 *
	 * @param amount
	 * @param digit
	 * @return
	 */
	public static String formatSizeWithUnit(double amount, int digit) {

		String units[] = {"", "", "", ""};
		int index = 0;
		// The amount is divided by 1024 until it drops below 1024 or the last unit is reached, and
		// index selects the suffix. Example: 3145728 becomes 3072 and then 3, with index 2.
		while (amount >= 1024 && index < (units.length - 1)) {
			amount = amount / 1024;
			index++;
		}
		NumberFormat numberInstance = NumberFormat.getNumberInstance();
		numberInstance.setMaximumFractionDigits(digit);
		return numberInstance.format(amount) + units[index];
	}

	/**
	 * 解析带单位的流量数据
	 *
	 * @param bytesData （待解析的流量数据结构）
	 * @return 换算后的数值，失败时为0
	 */
	public static double parseSizeToBytes(String bytesData) {
		try {
			String units[] = {"", "", "", ""};
			// 1. 去掉所有的逗号
			String mbString = bytesData.replaceAll(",", "");
			// 2. 获取数值
			double amount = Double.parseDouble(mbString.substring(0,
					mbString.length() - 1));
			// 3. 按单位逐级换算
			for (int i = 0; i < units.length; i++) {
				if (units[i].equals(mbString.substring(mbString.length() - 1))) {
					return amount;
				} else {
					amount *= 1024;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 将数值除以1024后格式化，保留digit位小数
	 *
	 * @param amountKb
	 * @return
	 */
	public static String formatDecimal(double amountKb, int digit) {
		String result;
		// The value is divided by 1024 and printed with exactly digit decimals, so 1536 with digit
		// 2 gives "1.50". The decimal mark follows the default locale.
		result = String.format("%." + digit + "f", amountKb / 1024);
		return result;
	}

	/**
	 * 格式化数字显示
	 *
	 * @param originNum
	 * @return
	 */
	public static String formatNumber(String originNum) {
		String result = "";
		try {
			// The input is parsed as a double and printed with two decimals, so "3.14159" gives
			// "3.14". Unparseable or null input returns an empty string.
			Double num = Double.valueOf(originNum);
			if ((num / 100000) < 1) {
				result = String.format("%.2f", num);
			} else if ((num / 100000) >= 1) {
				result = String.format("%.2f", num);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 过滤掉"null"
	 *
	 * @param str
	 * @return
	 */
	public static String nullToEmpty(String str) {
		// Only null and the exact lowercase text "null" become empty. Other casings pass through,
		// unlike isEmptyString.
		if (str == null || str.equals("null"))
			str = "";
		return str;
	}

	/**
	 * 对View滚动再显示布局
	 *
	 * @param context
	 * @param scrollView
	 * @param layout
	 */
	public static void scrollToView(Context context, View scrollView,
									View layout) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The scroll offset places the layout's bottom 20 pixels above the middle of the display.
		// Example: bottom 1500 on a 1920-pixel display gives 1500 - (960 - 20) = 560.
		int mHeight = layout.getBottom()
				- (wm.getDefaultDisplay().getHeight() / 2 - 20);
		scrollView.scrollTo(0, mHeight);
	}

	/***
	 * 去除小数点后面的0
	 */
	public static String trimTrailingZero(String number) {
		// Whole values lose their decimal part and other values use Double's own formatting: "3.0"
		// gives "3" and "3.50" gives "3.5". Unparseable input throws NumberFormatException to the
		// caller.
		double value = Double.parseDouble(number);
		if ((int) value == value) {
			return String.valueOf((int) value);
		}
		return String.valueOf(value);

	}

	/***
	 * 判断空字符串
	 */
	public static boolean isNullString(String str) {
		if (str != null) {
			// The input is trimmed first, so whitespace-only strings and " null " in any casing
			// count as null strings, as does a null reference.
			str = str.trim();
			if (str.equals("") || str.toLowerCase().equals("null")
					|| str.toLowerCase().equals("Null")
					|| str.toLowerCase().equals("NULL"))
				return true;
			else
				return false;
		} else {
			return true;
		}
	}

	/**
	 * 删除单个文件
	 *
	 * @param file
	 * @return
	 */
	public static boolean deleteFile(File file) {
		boolean isSuccess = false;
		try {
			// True means a regular file existed and delete() was called. The boolean that delete()
			// returns is not consulted.
			if (file != null && file.isFile() && file.exists()) {
				file.delete();
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param fileName
	 * @return
	 */
	public static boolean fileExists(String fileName) {
		boolean isSuccess = false;
		try {
			// Any exception, such as a null name, is swallowed and reported as not existing.
			if (new File(fileName).exists()) {
				isSuccess = true;
			}
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/**
	 * 获取剩余存储空间
	 *
	 * @return
	 */
	public static long getDataAvailableSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		// Free space on the data partition is available blocks times block size, in bytes,
		// computed in long so large partitions do not overflow int.
		return availableBlocks * blockSize;
	}

	/**
	 * 判断手机底部是否有虚拟导航栏
	 *
	 * @param context
	 * @return
	 */
	public static boolean hasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
				Logger.v("Toolkits", "Build.VERSION.SDK_INT>=17");
				android.graphics.Point size = new android.graphics.Point();
				android.graphics.Point realSize = new android.graphics.Point();
				Display display = ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				// getSize excludes system decorations while getRealSize covers the whole screen,
				// so unequal sizes are taken to mean a navigation bar. Below API 17, or if
				// reflection fails, the result is false.
				Display.class.getMethod("getSize", Point.class).invoke(display, size);
				Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
				hasNavigationBar = !size.equals(realSize);
			}else{
				Logger.v("Toolkits", "Build.VERSION.SDK_INT<17 ");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasNavigationBar;
	}


	/**
	 * 是否禁用相关功能（始终返回false）
	 *
	 * @param context
	 * @return
	 */
	public static boolean isFeatureDisabled(Context context) {
		return false;
	}


	/**
	 * 获取分配内存数量 MB
	 *
	 * @param context
	 * @return
	 */
	public static int getMemoryClass2(Context context) {
		// Returns the per-app heap limit in megabytes as reported by ActivityManager.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass();
	}


	/**
	 * 查询流量、话费等信息，当前时间在某些时间段内弹出提示
	 *
	 * @param context
	 */
	public static void showQueryTip(Context context, Object... args) {
		// The query tip appears on days 1 to 5 of the month. If the first extra argument is an
		// Integer from 1 to 5, a second toast also shows both day values.
		int datel1 = Calendar.getInstance().get(Calendar.DATE);
		if (datel1 > 0 && datel1 < 6) {
			ToastUtil.showShort(context, context.getString(R.string.tipForQuery));
		}
		if (args != null && args.length > 0) {
			if (args[0] instanceof Integer) {
				int datel2 = (Integer) (args[0]);
				if (datel2 > 0 && datel2 < 6) {
					ToastUtil.showShort(context, "cur:" + datel1 + "" + datel2 + " " + context.getString(R.string.tipForQuery));
				}
			}
		}
	}

	public static void showChargingOffTip(View holder,TipForChargingOff.TipType type){
		TipForChargingOff tipView = null;
		// An existing tip view is reused as is. For a ListView, a new tip is inflated and added as
		// a footer, so each call on the same list adds another footer. Any other view type is
		// ignored.
		if(holder instanceof TipForChargingOff){
			tipView = (TipForChargingOff) holder;
		}else if(holder instanceof ListView){
			tipView = (TipForChargingOff) LayoutInflater.from(holder.getContext()).inflate(R.layout.widget_tip_for_chargingoff, null);
			ListView.class.cast(holder).addFooterView(tipView);
		}
		if(tipView!=null)
			tipView.setTipType(type);
	}
}
