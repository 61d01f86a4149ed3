/*
 * Static helper that fills numbered values on an object of type g, taken from getMeasurement, and
 * then calls its m() method, for page views, clicks, products, recharges, login and registration.
 * All state is kept in static fields (current and previous page, product string, page section,
 * account, city), which later calls read back. configure must run first with an Activity, because
 * it sets the context that saveLocalData and getLocalData use for the "insight" preferences; it
 * also replays stored exceptions and flags an install or upgrade. Property-8 clicks are buffered
 * in preferences and passed on in batches of 20 or once the last batch is over 30 seconds old.
 * Failures are caught and stored through recordException.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.a.a.b.g;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsightTracker {

	public static String appName = "";
	/**
	 * Compared with the stored historyVersion in configure to tell a first install from an
	 * upgrade, and set as value 50 by every getMeasurement call.
	 */
	private static String versionCode = "20151201";
	private static String city = "";
	public static String channelId = "";

	private static String account = "";
	/**
	 * Product string with a leading ";" that is passed to g(...); trackProductDetailClick and
	 * trackProductAction do nothing while it is empty.
	 */
	private static String productInfo = "";
	/**
	 * Previous and current page names, shifted by trackPage; lastPage is the fallback for value 18
	 * in trackRechargeForm when pageSection is empty.
	 */
	private static String lastPage = "";
	private static String pageName = "";
	private static String deviceId = "";
	//页面上某个区域，例如首页推荐办理、查询办理、更多等；主要作用是，同一个按钮可能在两个区域都需要测试，例如充值有可能出现在查询办理和推荐办理中，
	//需要有变量区分这两种情况
	private static String pageSection = "";

	private static String loginEvent = "login";
	private static String registerEvent = "register";
	private static String quitEvent = "app_quit";
	private static String purchaseEvent = "purchase";
	private static String checkoutEvent = "scCheckout";
	private static String exceptionEvent = "app_exception";
	private static Context appContext = null;
	/**
	 * trackPage compares these two: a click handler moves lastActionTime forward, so unequal
	 * values mean the page was reached by a tracked click and pageSection is kept, while equal
	 * values mean a return and pageSection is cleared.
	 */
	private static long lastActionTime = 0;
	private static long previousActionTime = 0;
	
	/**
	 * Starts true and is cleared at the end of configure, so the body runs once per process; if an
	 * exception escapes before that line, a later call runs it again.
	 */
	private static boolean configured = true;
	/**
	 * Time of the last batch of property-8 clicks; 0 means none yet, so the first stale check
	 * after start passes on any buffered clicks.
	 */
	private static long lastJdtFlushTime = 0;

	public static void configure(Activity activity) {
		try {
			if (configured) {
				appContext = activity.getApplicationContext();
				deviceId = getDeviceId2(activity);
				g app = getMeasurement(activity);
				app.a("YOUR_REPORT_SUITE_ID", "tracking.example:9000");

				//获取本地变量account
				String tempAccount = getLocalData("account");
				String tempCity = getLocalData("city");
				// City is restored only together with a non-blank stored account.
				if(tempAccount != null && !tempAccount.trim().equals("")){
					account = tempAccount;
					city = tempCity;
				}

				//exception
				boolean hasEx = false;
				String exMessage = getLocalData("exceptionMessage");
				if (exMessage != null && !exMessage.trim().equals("")) {
					// Cleared before use so a stored message is replayed only once.
					saveLocalData("exceptionMessage", "");

					app.a(5, exMessage);
					app.a(2, exceptionEvent);
					app.a(10, account);
					app.a(11, city);
					app.a(51, "crashEvent");

					hasEx = true;
				}
				String exception = getLocalData("exception");
				if (exception != null && !exception.trim().equals("")) {
					saveLocalData("exception", "");

					app.a(52, exception);
					app.a(10, account);
					app.a(11, city);

					hasEx = true;
				}

				// After an exception is replayed, m() is called for it and a new object is taken
				// from getMeasurement(null) for the install/upgrade check, so that check starts
				// from the common values getMeasurement sets.
				if (hasEx) {
					app.m();
					app = getMeasurement(null);
				}

				//install or upgrade check
				boolean hasAc = false;
				String historyVersion = getLocalData("historyVersion");
				// An empty stored version means first run; e.g. a stored "20151130" against
				// versionCode "20151201" is an upgrade, while equal values set neither event.
				if (historyVersion == null || historyVersion.equals("")) {
					saveLocalData("historyVersion", versionCode);

					app.a(52, "installEvent");

					hasAc = true;
				} else {
					if (historyVersion != null && !historyVersion.trim().equals(versionCode)) {
						saveLocalData("historyVersion", versionCode);

						app.a(52, "upgradeEvent");

						hasAc = true;
					}
				}

				// Sends only when an install/upgrade value was set above.
				if(hasAc){
					app.m();
				}

				configured = false;
			}
		} catch (Exception e) {
			recordException("configureAppMeasurement", e);
		}
	}

	public static void trackPage(String name) {
		try {
			g app = getMeasurement(null);
			app.c(null);

			// Repeated calls with the same name skip this block and only update the section state
			// below.
			if (name != null && !name.equals(pageName)) {
				lastPage = pageName;
				pageName = name;
				
				//引入商品详情的时候，不清空
				productInfo = productInfo.equals(";商品详情") ? productInfo : "";
				
				app.a(35, pageName);
				// For a name like "home_mall12_phone", the match "mall12" splits it into "home"
				// and "phone": value 35 is set again to "home", 36 to "mall12", and productInfo
				// becomes ";phone".
				Pattern pattern = Pattern.compile("mall\\d+");
				Matcher matcher = pattern.matcher(pageName);
				while (matcher.find()) {
					String mall = matcher.group();
					String[] parts = pageName.split("_" + mall + "_");
					if(parts.length > 1){
						app.a(35, parts[0]);
						app.a(36, mall);

						productInfo = ";" + parts[1];
						app.g(productInfo);
					}
				}
				app.m();
				// Each new page also lets buffered property-8 clicks go out if the last batch is
				// older than 30 seconds.
				flushStaleJdt();
			}
			
			//判断是从别的界面回退过来的，还是导航过来的；如果是导航过来的，已经调过
			if (lastActionTime != previousActionTime) {
				previousActionTime = lastActionTime;
			}else{
				pageSection = "";
			}
		} catch (Exception e) {
			recordException("startActivity", e);
		}
	}

	public static void trackActivityStop() {
		try {
			g app = getMeasurement(null);
			app.b();
		} catch (Exception e) {
			recordException("stopActivity", e);
		}
	}

	public static void trackButtonWithProducts(String event, int property, String products){
		try{
			// productInfo is kept here with the leading ";", as trackPage stores it.
			productInfo = ";" + products;
			g app = getMeasurement(null);
			app.b(property, event);
			app.a(35, pageName);
			app.g(productInfo);
			app.m();
		} catch (Exception e) {
			recordException("trkPropBtnWithProducts", e);
		}
	}
	
	public static void trackButtonClick(String event, int property) {
		try{
			g app = getMeasurement(null);
			
			//属性8的点击先缓存在本地，累计20条后一起上报
			if(property == 8){
				// Property-8 clicks are kept as "event;;page" entries joined by "::" in the "jdt"
				// preference; e.g. with 19 stored entries the new one makes 20, so the whole
				// joined string goes to b(8, ...) and the store is cleared.
				event = event + ";;" + pageName;
				String jdt = getLocalData("jdt");

				if (jdt != null && !jdt.trim().equals("")) {
					event = jdt + "::" + event;
				}
				
				String[] jdtList = event.split("::");
				if (jdtList.length >= 20) {
					saveLocalData("jdt", "");
					
					app.b(property, event);
					app.m();
					// Batch time read by flushStaleJdt.
					lastJdtFlushTime = System.currentTimeMillis();
				} else {
					saveLocalData("jdt", event);
				}
			}
			else{
				app.a(35, pageName);
				app.b(property, event);
				app.m();
			}
			
		} catch (Exception e) {
			recordException("trackPropBtnClick", e);
		}
	}
	
	public static void trackProductDetailClick(String id, String name) {
		try{
			g app = getMeasurement(null);
			// Only acts while a product string set by trackPage or trackButtonWithProducts is
			// current.
			if(productInfo != null && !productInfo.equals("")){
				if(productInfo != null && !productInfo.equals("")){
					app.a(37, id);
					app.a(38, name);
					app.g(productInfo);
					app.m();
				}
			}
		} catch (Exception e) {
			recordException("trackPropBtnClick", e);
		}
	}
	
	public static void trackProductAction(String id, String action){
		try{
			g app = getMeasurement(null);
			if(productInfo != null && !productInfo.equals("")){
				app.a(12, id);
				app.a(36, action);
				app.g(productInfo);
				app.m();
			}
		} catch (Exception e) {
			recordException("trackPropBtnClick", e);
		}
	}
	
	public static void trackAppQuit() {
		try{
			g app = getMeasurement(null);
			
			app.a(6, quitEvent);
			app.m();
		} catch (Exception e) {
			recordException("quit", e);
		}
	}

	public static void trackNavClick(String event) {
		try{
			// Section and action time are set even when event is null, so the next trackPage keeps
			// this section; a null event gives "导航条-null" by string concatenation.
			pageSection = "导航条-" + event;
			lastActionTime = System.currentTimeMillis();
			if(event != null){
				g app = getMeasurement(null);

				app.a(7, event);
				app.m();
			}
		}catch(Exception e){
			recordException("trackNavBtnClick", e);
		}
	}
	
	public static void trackHomeClick(String event) {
		try{
			pageSection = "首页-" + event;
			lastActionTime = System.currentTimeMillis();
			if(event != null){
				g app = getMeasurement(null);

				app.a(8, event);
				app.m();
			}
		}catch(Exception e){
			recordException("trackHomeBtnClick", e);
		}
	}
	
	public static void trackCheckClick(String event) {
		try{
			pageSection = "查询办理-" + event;
			lastActionTime = System.currentTimeMillis();
			if(event != null){
				g app = getMeasurement(null);

				app.a(16, event);
				app.m();
			}
		}catch(Exception e){
			recordException("trackCheckBtnClick", e);
		}
	}
	
	public static void trackMoreClick(String event) {
		try{
			pageSection =  "更多-" + event;
			lastActionTime = System.currentTimeMillis();
			if(event != null){
				g app = getMeasurement(null);

				app.a(17, event);
				app.m();
			}
		}catch(Exception e){
			recordException("trackMoreBtnClick", e);
		}
	}

	public static void trackRechargeForm(String type, String category, String product){
		try {
			if (type != null && category != null) {
				// Builds ";type-category[-product]", e.g. "a","b","" gives ";a-b" and "a","b","c"
				// gives ";a-b-c".
				String product_product = type + "-" + category;
				if (product != null && !product.trim().equals("")) {
					product_product = product_product + "-" + product;
				}
				product_product = ";" + product_product;

				g app = getMeasurement(null);

				app.g(product_product);
				app.h(checkoutEvent);
				if(lastPage != null){
					// Prefers the clicked section and falls back to the previous page.
					app.a(18, pageSection.equals("") ? lastPage : pageSection);
				}
				app.m();
			}
		} catch (Exception e) {
			recordException("trackRechargeForm", e);
		}
	}

	public static void trackRechargeSuccess(String type, String category, String product, 
			String phone, String price, String purchaseId) {
		// All five must be non-null or nothing is recorded; a blank purchaseId only leaves out
		// value 14.
		if (type != null && category != null && phone != null && price != null && purchaseId != null) {
			try {
				String product_product = type + "-" + category;
				if (product != null && !product.trim().equals("")) {
					product_product = product_product + "-" + product;
				}
				product_product = ";" + product_product;

				g app = getMeasurement(null);

				app.g(product_product);
				// Only the last 20 characters of price go to f(); e.g. a 25-character string loses
				// its first 5, while value 13 gets the full price.
				app.f(price.length() > 20 ? price.substring(price.length() - 20) : price);
				app.h(purchaseEvent);
				
				app.a(12, phone);
				app.a(13, price);
				if(purchaseId != null && !purchaseId.trim().equals("")){
					app.a(14, purchaseId);
				}
				app.m();
			} catch (Exception e) {
				recordException("trackRechargeSuccess", e);
			}
		}
	}

	public static void trackLogin(String phone, String areaCode, int type, String token) {
		try {
			if (phone != null) {
				account = phone;
				// Saved so configure can restore account and city on the next launch.
				saveLocalData("account", account);

				g app = getMeasurement(null);
				app.a(10, account);
				app.a(15, loginEvent);

				if (areaCode != null) {
					city = areaCode;
					saveLocalData("city", city);
					app.a(11, city);
				}
				// Any type other than 1 maps to "yiwang"; the choice is saved in preferences and
				// set as value 39.
				String userType = (type == 1) ? "dianxin" : "yiwang";
				saveLocalData("userType", userType);
				app.a(39, userType);
				
				app.a(40, token);

				app.m();
			}
		} catch (Exception e) {
			recordException("trackUserInfo", e);
		}
	}

	public static void trackRegister(String account1, String city1, String type) {
		try {
			if (account1 != null) {
				account = account1;
				saveLocalData("account", account);

				g app = getMeasurement(null);
				app.a(10, account);
				app.a(15, registerEvent);

				if (city1 != null) {
					city = city1;
					saveLocalData("city", city);
					app.a(11, city);
				}
				// Here the type is a string compared with "1"; anything else maps to "yiwang".
				String userType = (type.equals("1")) ? "dianxin" : "yiwang";
				saveLocalData("userType", userType);
				app.a(39, userType);

				app.m();
			}
		} catch (Exception e) {
			recordException("trackUserInfo", e);
		}
	}

	public static void trackUserInfoClick(String event) {
		try {
			pageSection = "个人信息-" + event;
			lastActionTime = System.currentTimeMillis();
			if (event != null) {
				g app = getMeasurement(null);
				app.a(29, event);
				app.m();
			}
		} catch(Exception e) {
			recordException("trackUserInfoBtnClick", e);
		}
	}

	public static void trackSearch(String word, boolean isresult) {
		try {
			pageSection = "搜索-" + word;
			lastActionTime = System.currentTimeMillis();
			if (word != null) {
				g app = getMeasurement(null);
				app.a(30, word);
				app.a(31, isresult ? "1" : "0");
				app.m();
			}
		} catch (Exception e) {
			recordException("trackAppSearch", e);
		}
	}

	public static void trackFlowPackage4G(String type, int event) {
		try {
			String pp = "";
			// Cases 0 to 3 only prefix type; 6 and 7 also fill pp, which is set as value 33 when
			// non-empty; any other event sets type unchanged.
			switch(event) {
			case 0:
				type = "4G推荐用户-接受推荐-成功订购-" + type;
				break;
			case 1:
				type = "4G推荐用户-接受推荐-没有订购-" + type;
				break;
			case 2:
				type = "4G推荐用户-拒绝推荐-后退-" + type;
				break;
			case 3:
				type = "4G推荐用户-关闭推荐-" + type;
				break;
			case 6:
				pp = "其他4G用户-" + type;
				// A type starting with "订购" collapses to a fixed label with the detail kept in pp;
				// otherwise the detailed label becomes type and pp is emptied so value 33 is
				// skipped.
				if (type != null && type.startsWith("订购")) {
					type = "其他4G用户-订购";
				} else {
					type = pp;
					pp = "";
				}
				break;
			case 7:
				pp = "其他4G用户-" + type;
				// Case 7 always keeps the detail in pp and collapses type only for the two listed
				// prefixes; other types stay as passed in.
				if (type.startsWith("订购成功")) {
					type = "其他4G用户-订购成功";
				} else if (type.startsWith("订购失败")) {
					type = "其他4G用户-订购失败";
				}
				break;
			}
			g app = getMeasurement(null);
			app.a(32, type);
			if (!pp.equals("")) {
				app.a(33, pp);
			}
			app.m();
		} catch (Exception e) {
			recordException("trkLiuLiangBao4G", e);
		}
	}
	
	public static void trackTianyiRemind(int type) {
		try {
			g app = getMeasurement(null);
			String eventInfo = "";
			if (type == 1) {
				eventInfo = "天翼客服已安装";
			} else if (type == 2) {
				eventInfo = "天翼客服卸载";
			}
			// Only types 1 and 2 are reported; any other value does nothing.
			if (! eventInfo.equals("")) {
				app.a(34, eventInfo);
				app.m();
			}
		} catch (Exception e) {
			recordException("trkTianyiRemind", e);
		}
	}

	public static void recordException(String methodName, Throwable exception) {
		try {
			StringBuffer logMessage = new StringBuffer();
			StackTraceElement[] stackElements = exception.getStackTrace();
			for (int i = 0; i < stackElements.length; i++) {
				// Stored only when the named method appears in the stack trace; class and line
				// come from the top frame, and the text replaces any earlier stored exception, to
				// be replayed as value 52 by configure.
				if (stackElements[i].getMethodName().equals(methodName)) {
					logMessage.append("class: " + stackElements[0].getClassName()).append(" - method: " + methodName)
							.append(" - line: " + stackElements[0].getLineNumber()).append(" - Exception: " + exception.getMessage());

					saveLocalData("exception", logMessage.toString());
					break;
				}
			}
		} catch (Exception e) {

		}
	}

	public static void saveLocalData(String key, String value) {
		try {
			SharedPreferences sharedPreferences = appContext.getSharedPreferences("insight", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			// commit writes synchronously; its result is not checked.
			editor.commit();
		} catch (Exception e) {
			recordException("saveLocalData", e);
		}
	}

	public static String getLocalData(String key) {
		String localValue = "";
		try {
			SharedPreferences sharedPreferences = appContext.getSharedPreferences("insight", Context.MODE_PRIVATE);
			// A missing key and a failure both give "", so callers treat empty as absent.
			localValue = sharedPreferences.getString(key, "");
		} catch (Exception e) {
			recordException("getLocalData", e);
		}
		return localValue;
	}

	public static String getDeviceId2(Activity activity) {
		String deviceId = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
			// Falls back to the Android ID when the telephony ID is null or blank; any exception
			// yields "".
			if (deviceId == null || deviceId.trim().equals("")) {
				deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
			recordException("getDeviceId", e);
			deviceId = "";
		}
		return deviceId;
	}

	public static g getMeasurement(Activity activity) {
		// configure passes its Activity here; every other caller passes null.
		g app = (activity == null) ? g.a() : g.a(activity);
		try {
			// n() runs before the common values, so each caller gets app name, channel and
			// version, plus account and city once they are known.
			app.n();
			app.a(1, appName);
			app.a(4, channelId);
			app.a(50, versionCode);

			if (!account.equals("")) {
				app.a(10, account);
			}
			if (!city.equals("")) {
				app.a(11, city);
			}
		} catch (Exception e) {
			recordException("getMeasurement", e);
		}
		return app;
	}
	
	//缓存的点击记录超过30秒未上报时，一起上报
	public static void flushStaleJdt(){
		g app = getMeasurement(null);
		boolean contains = false;
		String jdt = getLocalData("jdt");

		if (jdt != null && !jdt.trim().equals("")) {
			contains = true;
		}

		if (contains) {
			// E.g. with clicks buffered and the last batch 31 000 ms ago, the joined string goes
			// to b(8, ...) and the store is cleared; at 30 000 ms or less they keep waiting.
			if((System.currentTimeMillis() - lastJdtFlushTime) > 30000){
				saveLocalData("jdt", "");

				app.b(8, jdt);
				app.m();
				lastJdtFlushTime = System.currentTimeMillis();
			}
		}
	}
}
