package com.ct.client.util;

/**
 * Preference names and keys of the first client version, and the data it keeps in memory for the
 * running session. The screens name one file and one skin key under several names; they all
 * point at the same values here.
 */
public class PrefKeys {
	/** The one preferences file of the first client version. */
	public static final String PREFS_NAME = "ct_client_v1";
	public static final String prefsName = PREFS_NAME;
	public static final String appPrefsName = PREFS_NAME;
	public static final String settingPrefsName = PREFS_NAME;

	/** int: 0 is the default skin, any other value the "b_" skin. */
	public static final String SKIN_KEY = "skin_type";
	public static final String SKIN_TYPE = SKIN_KEY;
	public static final String skinKey = SKIN_KEY;
	/** Broadcast sent when the skin changes. */
	public static final String SKIN_ACTION = "com.ct.client.action.SKIN_CHANGED";

	/** String: "0" lets the tab dock be swiped, any other value makes the tabs clickable. */
	public static final String MODE = "mode";
	/** int: the list type last chosen in the WAP list. */
	public static final String SAVED_TYPE_ID = "saved_type_id";
	/** String appended to an image URL before it is hashed into a cache file name. */
	public static final String CACHE_KEY_SUFFIX = "cache_key_suffix";
	/** int: the hot-download tab last shown. */
	public static final String stateKey = "state";
	/** String: "0" not logged in, "1" logged in. */
	public static final String loginStateKey = "login_state";
	public static final String phoneKey = "phone";
	public static final String codeKey = "code";

	/** The home screen's data of the running session; reset at start. */
	public static Object homeData;
	/** The logged-in user of the running session; null when nobody is logged in. */
	public static Object userBean;
}
