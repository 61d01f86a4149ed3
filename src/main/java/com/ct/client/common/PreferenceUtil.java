/*
 * Stores app settings and cached values in one private SharedPreferences file through a few typed
 * getters and setters, with many named methods as thin wrappers over fixed keys. Booleans are
 * saved under the key plus the "_flag" suffix, while strings, ints and longs use the bare key, so
 * a phone number and its flag can share a name. Every write opens its own editor and commits at
 * once, so values written one after another are stored separately.
 */
package com.ct.client.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ct.client.common.model.AccountInfo;
import com.ct.client.communication.response.model.HomePageUrlShareConfig;

/**
 * 系统参数存取 (PrefsUtil 的默认文件; PrefsUtil.setPrefName 不影响这里). 开关类的值与字符串分开保存,
 * 同一key可同时存号码和开关.
 */
public class PreferenceUtil {

	/**
	 * File name for every read and write below; other code that opens this name sees the same
	 * values.
	 */
	public static final String PREF_NAME = "ctclient_share_data";

	/**
	 * Suffix for boolean keys: setAutoLogin(true) stores "autoLogin_flag", never "autoLogin".
	 */
	private static final String FLAG = "_flag";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/** 清除保存的全部参数 */
	public static void clearAll(Context context) {
		// Removes every key, the login number and password included; afterwards each getter
		// returns its default, e.g. isFirstRun is true again.
		sp(context).edit().clear().commit();
	}

	// ===== 通用存取 =====

	public static String getString(Context context, String key, String defValue) {
		// Returns defValue when the key is absent; a non-String value stored under the same key
		// makes SharedPreferences throw ClassCastException.
		return sp(context).getString(key, defValue);
	}

	public static String getString(Context context, String key) {
		// The empty-string default lets callers such as shouldLaunchApp test length() without a
		// null check.
		return getString(context, key, "");
	}

	public static void putString(Context context, String key, String value) {
		// commit() writes synchronously on the calling thread and its result is ignored; a null
		// value removes the key, so the next read returns the default.
		sp(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		// Reads key plus FLAG, so a string stored under the same bare key never interferes.
		return sp(context).getBoolean(key + FLAG, defValue);
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// Writes under key plus FLAG, matching getBoolean.
		sp(context).edit().putBoolean(key + FLAG, value).commit();
	}

	private static int getInt(Context context, String key, int defValue) {
		// Ints use the bare key, so a key used for an int must not also hold a string.
		return sp(context).getInt(key, defValue);
	}

	private static void putInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).commit();
	}

	private static long getLong(Context context, String key, long defValue) {
		// Longs also use the bare key; launchTime, nextAskTime and updateFileSize are stored this
		// way.
		return sp(context).getLong(key, defValue);
	}

	private static void putLong(Context context, String key, long value) {
		sp(context).edit().putLong(key, value).commit();
	}

	// ===== 登录帐号 =====

	public static void savePhoneNum(Context context, String phoneNumber) { putString(context, "phoneNum", phoneNumber); }
	/**
	 * All these aliases write the same "phoneNum" key.
	 */
	public static void savePhone(Context context, String phoneNumber) { savePhoneNum(context, phoneNumber); }
	public static void savePhoneNumber(Context context, String phoneNumber) { savePhoneNum(context, phoneNumber); }
	public static void saveLoginPhone(Context context, String phoneNumber) { savePhoneNum(context, phoneNumber); }
	public static void saveLoginAccount(Context context, String phoneNumber) { savePhoneNum(context, phoneNumber); }
	public static void saveUserName(Context context, String phoneNumber) { savePhoneNum(context, phoneNumber); }
	/**
	 * Returns an empty string when no number is saved.
	 */
	public static String getPhoneNum(Context context) { return getString(context, "phoneNum"); }
	public static String getPhoneNumber(Context context) { return getPhoneNum(context); }
	public static String getLoginPhone(Context context) { return getPhoneNum(context); }
	public static String getLoginNumber(Context context) { return getPhoneNum(context); }
	public static String getSavedPhoneNumber(Context context) { return getPhoneNum(context); }
	public static String getSavedPhone(Context context) { return getPhoneNum(context); }
	public static String getAccount(Context context) { return getPhoneNum(context); }
	public static String getCurrentPhoneNumber(Context context) { return getPhoneNum(context); }

	public static void savePassword(Context context, String password) { putString(context, "password", password); }
	/**
	 * Plain password key, separate from the per-account record that getSavedPassword reads.
	 */
	public static String getPassword(Context context) { return getString(context, "password"); }
	/** 登录记录 (LoginUtils) 中当前号码保存的密码, 只在勾选自动登录时保存; 没有时为 null */
	public static String getSavedPassword(Context context) {
		// Looks up the record for the saved number; a missing record and an empty password both
		// give null, e.g. a saved number whose record has password "" yields null.
		AccountInfo info = LoginUtils.findLoginInfo(context, getPhoneNum(context));
		return info == null || TextUtils.isEmpty(info.getPassword()) ? null : info.getPassword();
	}
	public static void setAutoLogin(Context context, boolean autoLogin) { putBoolean(context, "autoLogin", autoLogin); }
	public static void saveLoginDate(Context context, String date) { putString(context, "loginDate", date); }
	/**
	 * Reads false until the flag is set.
	 */
	public static boolean isFeeQueryDisabled(Context context) { return getBoolean(context, "feeQueryDisabled"); }
	public static boolean shouldSkipFeeQuery(Context context) { return isFeeQueryDisabled(context); }

	// ===== 启动、引导与提示 =====

	public static boolean isFirstRun(Context context) { return getBoolean(context, "firstRun", true); }
	/**
	 * firstRun reads true until this stores false.
	 */
	public static void setFirstRun(Context context, boolean firstRun) { putBoolean(context, "firstRun", firstRun); }
	public static boolean isFirstLaunch(Context context) { return isFirstRun(context); }
	public static void setFirstLaunch(Context context, boolean firstRun) { setFirstRun(context, firstRun); }
	/**
	 * Guide display defaults to true on a fresh file.
	 */
	public static boolean isShowGuide(Context context) { return getBoolean(context, "showGuide", true); }
	public static void setShowGuide(Context context, boolean show) { putBoolean(context, "showGuide", show); }
	/**
	 * Zero when markLaunchTime was never called; getFirstLaunchTime reads the same key.
	 */
	public static long getLaunchTime(Context context) { return getLong(context, "launchTime", 0); }
	/**
	 * Stores the current epoch time in milliseconds, overwriting any earlier value.
	 */
	public static void markLaunchTime(Context context) { putLong(context, "launchTime", System.currentTimeMillis()); }
	public static long getFirstLaunchTime(Context context) { return getLaunchTime(context); }
	public static void saveFirstLaunchTime(Context context) { markLaunchTime(context); }
	public static boolean isFeeTipEnabled(Context context) { return getBoolean(context, "showFeeTip", true); }
	public static void setShowFeeTip(Context context, boolean show) { putBoolean(context, "showFeeTip", show); }
	/**
	 * The Boolean is unboxed, so null throws NullPointerException.
	 */
	public static void saveValue(Context context, Boolean show) { setShowFeeTip(context, show); }
	/**
	 * Both prompts default to true until a false flag is stored.
	 */
	public static boolean isPwdTipEnabled(Context context) { return getBoolean(context, "pwdTip", true); }
	public static boolean isPushEnabled(Context context) { return getBoolean(context, "pushEnabled", true); }
	/** 退出时是否清除数据 */
	public static boolean isEnabled(Context context) { return getBoolean(context, "clearOnExit"); }

	/**
	 * The old-app prompt defaults to true; its setter also unboxes a Boolean, so null throws.
	 */
	public static boolean isOldAppPromptEnabled(Context context) { return getBoolean(context, "oldAppPrompt", true); }
	public static void setOldAppPromptEnabled(Context context, Boolean enabled) { putBoolean(context, "oldAppPrompt", enabled); }
	public static int getTianyiPromptCount(Context context) { return getInt(context, "tianyiPromptCount", 0); }
	/**
	 * Reading and writing are two steps, not one atomic update; from a fresh file the first call
	 * stores 1.
	 */
	public static void increaseTianyiPromptCount(Context context) { putInt(context, "tianyiPromptCount", getTianyiPromptCount(context) + 1); }
	public static boolean isOldClientCheckEnabled(Context context) { return getBoolean(context, "oldClientCheck", true); }
	public static void setOldClientCheckEnabled(Context context, boolean enabled) { putBoolean(context, "oldClientCheck", enabled); }
	public static int getKefuPromptCount(Context context) { return getInt(context, "kefuPromptCount", 0); }
	/**
	 * The same read-then-write counter as the Tianyi count, under its own key.
	 */
	public static void increaseKefuPromptCount(Context context) { putInt(context, "kefuPromptCount", getKefuPromptCount(context) + 1); }

	/**
	 * Empty string until an id has been saved.
	 */
	public static String getLastAnnouncementId(Context context) { return getString(context, "announcementId"); }
	public static void saveAnnouncementId(Context context, String id) { putString(context, "announcementId", id); }
	public static String getHiddenNotice(Context context) { return getString(context, "hiddenNotice"); }
	public static void setHiddenNotice(Context context, String notice) { putString(context, "hiddenNotice", notice); }

	/**
	 * Builds a new config from four "share_" keys; fields never saved come back as empty strings.
	 */
	public static HomePageUrlShareConfig getShareConfig(Context context) {
		HomePageUrlShareConfig config = new HomePageUrlShareConfig();
		config.comString = getString(context, "share_comString");
		config.shareTitle = getString(context, "share_shareTitle");
		config.shareLink = getString(context, "share_shareLink");
		config.shareImg = getString(context, "share_shareImg");
		return config;
	}

	public static void saveShareConfig(Context context, HomePageUrlShareConfig config) {
		// Each field is committed on its own, four commits in all, and a null field removes its
		// key.
		putString(context, "share_comString", config.comString);
		putString(context, "share_shareTitle", config.shareTitle);
		putString(context, "share_shareLink", config.shareLink);
		putString(context, "share_shareImg", config.shareImg);
	}

	// ===== 已读/点击标记 =====

	public static boolean isClicked(Context context, String key) { return getBoolean(context, "clicked_" + key); }
	/**
	 * Keys become "clicked_" plus the key plus "_flag".
	 */
	public static void setClicked(Context context, String key, boolean clicked) { putBoolean(context, "clicked_" + key, clicked); }
	public static boolean isRead(Context context, String key) { return getBoolean(context, "read_" + key); }
	/**
	 * Read markers use a separate "read_" prefix, so read and clicked states are independent.
	 */
	public static void setRead(Context context, String key, boolean read) { putBoolean(context, "read_" + key, read); }
	public static boolean isItemRead(Context context, String key) { return isRead(context, key); }
	public static void setItemRead(Context context, String key, boolean read) { setRead(context, key, read); }
	/**
	 * Item names are kept as one string in whatever form the caller built.
	 */
	public static String getNewItemNames(Context context) { return getString(context, "newItemNames"); }
	public static void saveNewItemNames(Context context, String names) { putString(context, "newItemNames", names); }
	/**
	 * Stored under "favoriteItems" whatever the method name says.
	 */
	public static String getSavedItems(Context context) { return getString(context, "favoriteItems"); }
	public static void saveItems(Context context, String items) { putString(context, "favoriteItems", items); }

	// ===== 首页、更多 =====

	public static int getWheelPosition(Context context, int defValue) { return getInt(context, "wheelPosition", defValue); }
	/**
	 * The wheel position is an int under the bare key; getIntPref and saveSelection use it too.
	 */
	public static void setWheelPosition(Context context, int position) { putInt(context, "wheelPosition", position); }
	public static int getIntPref(Context context, int defValue) { return getWheelPosition(context, defValue); }
	public static void saveSelection(Context context, int position) { setWheelPosition(context, position); }
	/**
	 * The account is appended to the key, so a null account reads "wheelRotated_null_flag".
	 */
	public static boolean isWheelRotated(Context context, String account) { return getBoolean(context, "wheelRotated_" + account); }
	public static boolean isFlagSet(Context context, String key) { return isWheelRotated(context, key); }
	/**
	 * flowDomestic defaults to false; saveFlag writes it.
	 */
	public static boolean isDomestic(Context context) { return getBoolean(context, "flowDomestic"); }
	public static void saveFlag(Context context, boolean domestic) { putBoolean(context, "flowDomestic", domestic); }
	/**
	 * scrollAtTop defaults to false; saveFlagValue writes it.
	 */
	public static boolean isSlipEnabled(Context context) { return getBoolean(context, "scrollAtTop"); }
	public static void saveFlagValue(Context context, boolean atTop) { putBoolean(context, "scrollAtTop", atTop); }
	/**
	 * Area ids are kept per user id and default to 0.
	 */
	public static int getCallAreaId(Context context, String userId) { return getInt(context, "callArea_" + userId, 0); }
	public static void saveCallAreaId(Context context, String userId, int id) { putInt(context, "callArea_" + userId, id); }
	public static int getFlowAreaId(Context context, String userId) { return getInt(context, "flowArea_" + userId, 0); }
	public static void saveFlowAreaId(Context context, String userId, int id) { putInt(context, "flowArea_" + userId, id); }
	/**
	 * Unlike the other string getters this returns null, not "", when nothing is cached.
	 */
	public static String getCachedUrl(Context context, String tag) { return getString(context, "cachedUrl_" + tag, null); }
	public static void saveCachedUrl(Context context, String tag, String url) { putString(context, "cachedUrl_" + tag, url); }

	// ===== 话费、流量 (桌面小部件) =====

	public static void saveSumCharge(Context context, String value) { putString(context, "sumCharge", value); }
	/**
	 * Reads the value written by saveSumCharge.
	 */
	public static String getTelFee(Context context) { return getString(context, "sumCharge"); }
	public static void saveTotalBalance(Context context, String value) { putString(context, "balance", value); }
	public static void saveBalance(Context context, String value) { saveTotalBalance(context, value); }
	/**
	 * saveTotalBalance and saveBalance both write this "balance" key.
	 */
	public static String getBalance(Context context) { return getString(context, "balance"); }
	public static void saveLlUsed(Context context, String value) { putString(context, "llUsed", value); }
	public static void setLlUsed(Context context, String value) { saveLlUsed(context, value); }
	/**
	 * getUsedFlow pairs with saveLlUsed and setLlUsed on "llUsed".
	 */
	public static String getUsedFlow(Context context) { return getString(context, "llUsed"); }
	public static void saveLlAccAmount(Context context, String value) { putString(context, "llAccAmount", value); }
	public static void setLlAccAmount(Context context, String value) { saveLlAccAmount(context, value); }
	/**
	 * getTotalFlow pairs with the "llAccAmount" setters.
	 */
	public static String getTotalFlow(Context context) { return getString(context, "llAccAmount"); }
	public static String getRefreshTime(Context context) { return getString(context, "refreshTime"); }
	public static void saveRefreshTime(Context context, String time) { putString(context, "refreshTime", time); }
	/** 没有可用于自动登录的帐号时打开客户端 */
	public static boolean shouldLaunchApp(Context context) {
		// True when no number is saved or getSavedPassword gives null; e.g. a saved number with no
		// stored password returns true.
		return getPhoneNum(context).length() == 0 || getSavedPassword(context) == null;
	}

	// ===== 流量提醒 =====

	public static boolean isFlowNoticeEnabled(Context context) { return getBoolean(context, "flowNotice"); }
	/**
	 * Flow, fee and plan notices each default to false.
	 */
	public static void setFlowNoticeEnabled(Context context, boolean enabled) { putBoolean(context, "flowNotice", enabled); }
	public static boolean isFeeNoticeEnabled(Context context) { return getBoolean(context, "feeNotice"); }
	public static void setFeeNoticeEnabled(Context context, boolean enabled) { putBoolean(context, "feeNotice", enabled); }
	public static boolean isPlanNoticeEnabled(Context context) { return getBoolean(context, "planNotice"); }
	public static void setPlanNoticeEnabled(Context context, boolean enabled) { putBoolean(context, "planNotice", enabled); }
	/**
	 * Positions are kept as one string that the caller formats.
	 */
	public static String getFlowNoticePositions(Context context) { return getString(context, "flowNoticePositions"); }
	public static void setFlowNoticePositions(Context context, String positions) { putString(context, "flowNoticePositions", positions); }
	/**
	 * Reminded month and positions are plain strings, empty until set.
	 */
	public static String getRemindedMonth(Context context) { return getString(context, "remindedMonth"); }
	public static void setRemindedMonth(Context context, String month) { putString(context, "remindedMonth", month); }
	public static String getRemindedPositions(Context context) { return getString(context, "remindedPositions"); }
	public static void setRemindedPositions(Context context, String positions) { putString(context, "remindedPositions", positions); }
	/**
	 * Flow query defaults to true.
	 */
	public static boolean isFlowQueryEnabled(Context context) { return getBoolean(context, "flowQuery", true); }
	/**
	 * Reads "remindTime", the key that setRemindTime and saveRemindTime write.
	 */
	public static String getTimeStamp(Context context) { return getString(context, "remindTime"); }
	public static void setRemindTime(Context context, String time) { putString(context, "remindTime", time); }
	public static void saveRemindTime(Context context, String time) { setRemindTime(context, time); }
	/**
	 * getAlarmString and getFlowAlarms both read "flowAlarms".
	 */
	public static String getAlarmString(Context context) { return getString(context, "flowAlarms"); }
	public static void setAlarmString(Context context, String alarms) { putString(context, "flowAlarms", alarms); }
	public static String getFlowAlarms(Context context) { return getAlarmString(context); }

	// ===== 推送、上传 =====

	public static long getNextAskTime(Context context) { return getLong(context, "nextAskTime", 0); }
	/**
	 * Long under "nextAskTime"; setNextPushTime and the two-argument putLong write the same key.
	 */
	public static void setNextAskTime(Context context, long time) { putLong(context, "nextAskTime", time); }
	public static void setNextPushTime(Context context, long time) { setNextAskTime(context, time); }
	/**
	 * Public overload that takes no key; calls that pass an explicit key resolve to the private
	 * three-argument putLong.
	 */
	public static void putLong(Context context, long nextAskTime) { setNextAskTime(context, nextAskTime); }
	/**
	 * Upload date is an int that defaults to 0.
	 */
	public static int getUploadDate(Context context) { return getInt(context, "uploadDate", 0); }
	public static void putUploadDate(Context context, int date) { putInt(context, "uploadDate", date); }

	// ===== 升级 =====

	public static String getUpdateVersion(Context context) { return getString(context, "updateVersion"); }
	public static void setUpdateVersion(Context context, String version) { putString(context, "updateVersion", version); }
	/**
	 * Reads the same "updateVersion" key that setUpdateVersion writes.
	 */
	public static String getIgnoredVersion(Context context) { return getUpdateVersion(context); }
	/**
	 * File size is a long that defaults to 0.
	 */
	public static long getUpdateFileSize(Context context) { return getLong(context, "updateFileSize", 0); }
	public static void setUpdateFileSize(Context context, long size) { putLong(context, "updateFileSize", size); }

	// ===== 支付、生日提醒 =====

	public static void setBankCode(Context context, String bankCode) { putString(context, "bankCode", bankCode); }
	/**
	 * Returns the bank code last passed to setBankCode, or "" if there is none.
	 */
	public static String getLastPayBankCode(Context context) { return getString(context, "bankCode"); }
	/**
	 * The birthday list is one string; getBirthList reads the same key.
	 */
	public static String getBirthRemindJson(Context context) { return getString(context, "birthRemind"); }
	public static void saveBirthdayRemind(Context context, String json) { putString(context, "birthRemind", json); }
	public static String getBirthList(Context context) { return getBirthRemindJson(context); }

	// ===== 小号 (按号码保存) =====

	public static String getVirtualNumber(Context context, String phoneNumber) { return getString(context, phoneNumber); }
	/**
	 * The phone number itself is the key, sharing the file's key space with every other setting.
	 */
	public static void setVirtualNo(Context context, String phoneNumber, String virtualNo) { putString(context, phoneNumber, virtualNo); }
	/**
	 * Reads any bare string key, with an empty default.
	 */
	public static String getStringPref(Context context, String key) { return getString(context, key); }
	/**
	 * Reads phoneNumber plus "_flag", so this flag and the virtual number stored under the bare
	 * number can both exist.
	 */
	public static boolean isVirtualNumberSupported(Context context, String phoneNumber) { return getBoolean(context, phoneNumber); }
	public static void setVirtualNoFlag(Context context, String phoneNumber, boolean flag) { putBoolean(context, phoneNumber, flag); }
	/**
	 * Province support defaults to true when never stored.
	 */
	public static boolean isProvinceSupported(Context context, String provinceCode) { return getBoolean(context, "virtualNoProvince_" + provinceCode, true); }
	/**
	 * Per-province config string, empty when never stored.
	 */
	public static String getVirtualNoConfig(Context context, String provinceCode) { return getString(context, "virtualNoConfig_" + provinceCode); }
}
