/*
 * Sends the app's analytics events to InsightTracker through one static gate, and writes each
 * event to Logger as well. configureAppMeasurement must run first: it records the app name and
 * channel id and then opens the gate. Every tracking method checks the shared pendingConfig flag
 * and does nothing, without queuing, while it is still true. The login and registration methods
 * look up a city from the device's phone number through AreaLocator before reporting. The alias
 * methods at the end only forward, so they follow the same gate.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.Context;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.phonenum.AreaLocator;
import com.ct.client.phonenum.LocationInfo;

/**
 * All state is static and shared across the process, so one configuration call enables tracking
 * for every caller.
 */
public class TrackingHelper {
	
	/** Stays true until configureAppMeasurement has run; tracking calls are ignored until then. */
	private static boolean pendingConfig = true;
	
	/**
	 * Puts the app name from AppInfo2 and the given channel id into InsightTracker's static fields
	 * before its configure call runs.
	 */
	public static void configureAppMeasurement(Activity activity, String CID) {
		InsightTracker.appName = AppInfo2.getAppName(activity);
		InsightTracker.channelId = CID;
		Logger.log("TrackingHelper", "configureAppMeasurement: " + activity.toString() + ", " + 
				InsightTracker.appName + ", " + CID);
		// The flag is cleared before InsightTracker.configure runs. If configure throws, later
		// tracking calls are still forwarded.
		pendingConfig = false;
		InsightTracker.configure(activity);
	}

	/**
	 * Reports a page view. Calls made before configuration are dropped, not replayed later.
	 */
	public static void startActivity(String pageName) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "startActivity: " + pageName);
			InsightTracker.trackPage(pageName);
		}
	}
	
	/**
	 * Takes no page name, so it relies on InsightTracker's own state to tie the stop to a page.
	 */
	public static void stopActivity() {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "stopActivity: ");
			InsightTracker.trackActivityStop();
		}
	}
	
	/**
	 * The position is forwarded unchanged and is not range-checked.
	 */
	public static void trackPropBtnClick(String buttonName, int position) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackPropBtnClick: " + buttonName + ", " + position);
			InsightTracker.trackButtonClick(buttonName, position);
		}
	}
	
	/**
	 * Product detail click: category and product are logged and then forwarded unchanged.
	 */
	public static void trkMallTaocan(String category, String product) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trkMallTaocan: " + category + ", " + product);
			InsightTracker.trackProductDetailClick(category, product);
		}
	}
	
	/**
	 * Same arguments as trkMallTaocan, but reported as a product action rather than a detail
	 * click.
	 */
	public static void trkMallPayBtn(String category, String product) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trkMallPayBtn: " + category + ", " + product);
			InsightTracker.trackProductAction(category, product);
		}
	}
	
	public static void quit() {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "quit: ");
			InsightTracker.trackAppQuit();
		}
	}
	
	public static void trackNavBtnClick(String topNav) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackNavBtnClick: " + topNav);
			InsightTracker.trackNavClick(topNav);
		}
	}
	
	public static void trackHomeBtnClick(String buttonName) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackHomeBtnClick: " + buttonName);
			InsightTracker.trackHomeClick(buttonName);
		}
	}
	
	public static void trackCheckBtnClick(String buttonName) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackCheckBtnClick: " + buttonName);
			InsightTracker.trackCheckClick(buttonName);
		}
	}
	
	public static void trackMoreBtnClick(String buttonName) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackMoreBtnClick: " + buttonName);
			InsightTracker.trackMoreClick(buttonName);
		}
	}
	
	/**
	 * The three values are passed on in the same order they arrive.
	 */
	public static void trackRechargeForm(String first, String second, String third) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackRechargeForm: " + first + ", " + second + ", " + third);
			InsightTracker.trackRechargeForm(first, second, third);
		}
	}
	
	/**
	 * The six values are forwarded positionally, so callers must keep the argument order
	 * InsightTracker expects.
	 */
	public static void trackRechargeSuccess(String first, String second, String third, String fourth, String fifth, String sixth) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackRechargeSuccess: " + first + ", " + second + ", " + third+ 
					", " + fourth+ ", " + fifth+ ", " + sixth);
			InsightTracker.trackRechargeSuccess(first, second, third, fourth, fifth, sixth);
		}
	}
	
	public static void trackUserInfoBtnClick(String buttonName) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackUserInfoBtnClick: " + buttonName);
			InsightTracker.trackUserInfoClick(buttonName);
		}
	}
	
	public static void trackAppSearch(String keyword, boolean flag) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "trackAppSearch: " + keyword + "," + flag);
			InsightTracker.trackSearch(keyword, flag);
		}
	}
	
	/**
	 * The error's toString() is part of the log line, which is built before recordException is
	 * called.
	 */
	public static void exceptionQuit(String message, Throwable error) {
		if(!pendingConfig) {
			Logger.log("TrackingHelper", "exceptionQuit: " + message + "," + error.toString());
			InsightTracker.recordException(message, error);
		}
	}
	
	/**
	 * userType starts at 1 and becomes 0 when userInfo.loggedIn is false. A logged-out user is
	 * therefore reported with 0 and a logged-in one with 1.
	 */
	public static void trackLoginSuccess(Context context) {
		int userType = 1;
		if(!pendingConfig) {
			AreaLocator areaLocator = new AreaLocator(context);
			String phoneStr = DeviceInfo.getPhoneNumber(context);
			// city stays an empty string when the device number is null or AreaLocator finds no
			// location for it.
			String city = "";
			if (phoneStr != null) {
				LocationInfo locationInfo = areaLocator.findLocation(phoneStr);
				if (locationInfo != null) {
					city = locationInfo.getCityName();
				}
			}
			// Reads the shared MyApplication.userInfo, so that object must be set before this
			// method runs after configuration.
			userType = MyApplication.userInfo.loggedIn ? userType : 0;
			String userId = MyApplication.userInfo.userId;
			// The reported phone number comes from userInfo, not from the device number used for
			// the city lookup. The log line is written only after the event is sent.
			InsightTracker.trackLogin(MyApplication.userInfo.phoneNumber, city, userType, userId);
			Logger.log("TrackingHelper", "LoginSuccTrack: UserPhoneNbr=" + MyApplication.userInfo.phoneNumber 
					+ ", city=" + city + ", userType=" + userType 
					+ ", userId=" + userId);
		}
	}
		
	/**
	 * The phoneNumber argument is what gets reported, but the city comes from the device's own
	 * number. The two can refer to different lines.
	 */
	public static void trackRegisteredInfo(Context context, String phoneNumber) {
		if(!pendingConfig) {
			AreaLocator areaLocator = new AreaLocator(context);
			String phoneStr = DeviceInfo.getPhoneNumber(context);
			String city = "";
			if (phoneStr != null) {
				LocationInfo locationInfo = areaLocator.findLocation(phoneStr);
				if (locationInfo != null) {
					city = locationInfo.getCityName();
				}
			}
			Logger.log("TrackingHelper", "trackRegisteredInfo: " + phoneNumber + "," + city + ", 0");
			// The third value is always the string "0" for registrations.
			InsightTracker.trackRegister(phoneNumber, city, "0");
		}
	}

	/**
	 * The int type is forwarded as-is, with no check on its range.
	 */
	public static void trkTianyiRemind(int type) {
		if (!pendingConfig) {
			Logger.log("TrackingHelper", "trkTianyiRemind: " + type);
			InsightTracker.trackTianyiRemind(type);
		}
	}

	/**
	 * Forwards a 4G data-package event with its contents text and package count.
	 */
	public static void trkLiuLiangBao4G(String contents, int flowPacketNumber) {
		if (!pendingConfig) {
			Logger.log("TrackingHelper", "trkLiuLiangBao4G: " + contents +  ", " + flowPacketNumber);
			InsightTracker.trackFlowPackage4G(contents, flowPacketNumber);
		}
	}
	
	/**
	 * Like trackPropBtnClick, but also carries a contents string.
	 */
	public static void trkPropBtnWithProducts(String buttonName, int position, String contents) {
		if (!pendingConfig) {
			Logger.log("TrackingHelper", "trkPropBtnWithProducts: " + buttonName +  ", " + position + ", " + contents);
			InsightTracker.trackButtonWithProducts(buttonName, position, contents);
		}
	}

	// ===== Names used by callers for the methods above =====

	public static void configure(Activity activity, String CID) { configureAppMeasurement(activity, CID); }
	/**
	 * Each alias only delegates, so it gets the pendingConfig check from its target. Which target
	 * runs depends on the overload. For example, trackEvent("a", 1) goes to trackPropBtnClick,
	 * trackEvent("a", "b") goes to trkMallPayBtn, and trackEvent("a", "b", "c") goes to
	 * trackRechargeForm.
	 */
	public static void trackActivityStart(String pageName) { startActivity(pageName); }
	public static void onPageStart(String pageName) { startActivity(pageName); }
	public static void pageStart(String pageName) { startActivity(pageName); }
	public static void trackPage(String pageName) { startActivity(pageName); }
	public static void trackActivityStop() { stopActivity(); }
	public static void onPageEnd() { stopActivity(); }
	public static void pageEnd() { stopActivity(); }
	public static void trackQuit() { quit(); }
	public static void trackException(String message, Throwable error) { exceptionQuit(message, error); }
	public static void trackEvent(String buttonName, int position) { trackPropBtnClick(buttonName, position); }
	public static void onEvent(String buttonName, int position) { trackPropBtnClick(buttonName, position); }
	public static void track(String buttonName, int position) { trackPropBtnClick(buttonName, position); }
	public static void trackClick(String buttonName, int position) { trackPropBtnClick(buttonName, position); }
	/**
	 * The three-argument trackClick reports a product button, while the two-argument form reports
	 * a plain button click.
	 */
	public static void trackClick(String buttonName, int position, String contents) { trkPropBtnWithProducts(buttonName, position, contents); }
	public static void trackPropBtnWithProducts(String buttonName, int position, String contents) { trkPropBtnWithProducts(buttonName, position, contents); }
	/**
	 * The one-argument trackClick goes to the home button event, not to the button-with-position
	 * event used by the other trackClick overloads.
	 */
	public static void trackClick(String buttonName) { trackHomeBtnClick(buttonName); }
	public static void trkCampaignClick(String buttonName) { trackHomeBtnClick(buttonName); }
	public static void trackHome(String buttonName) { trackHomeBtnClick(buttonName); }
	public static void trackQueryPhone(String buttonName) { trackCheckBtnClick(buttonName); }
	public static void trackMore(String buttonName) { trackMoreBtnClick(buttonName); }
	public static void trackMyChannel(String buttonName) { trackUserInfoBtnClick(buttonName); }
	public static void trackEvent(String category, String product) { trkMallPayBtn(category, product); }
	public static void trackSubmit(String category, String product) { trkMallPayBtn(category, product); }
	public static void trackMallTaocan(String category, String product) { trkMallTaocan(category, product); }
	/**
	 * This overload reports a property button click, not the mall detail click that
	 * trackMallTaocan(String, String) sends.
	 */
	public static void trackMallTaocan(String buttonName, int position) { trackPropBtnClick(buttonName, position); }
	public static void trackEvent(String first, String second, String third) { trackRechargeForm(first, second, third); }
	public static void trackPayment(String first, String second, String third, String fourth, String fifth, String sixth) {
		trackRechargeSuccess(first, second, third, fourth, fifth, sixth);
	}
	public static void trackLiuLiangBao4G(String contents, int flowPacketNumber) { trkLiuLiangBao4G(contents, flowPacketNumber); }
	public static void trackRemindAction(int type) { trkTianyiRemind(type); }
	public static void trackTianyiRemind(int type) { trkTianyiRemind(type); }
	/**
	 * Sends a login event, including the city lookup and userInfo fields, through
	 * trackLoginSuccess.
	 */
	public static void trackCarrierInfo(Context context) { trackLoginSuccess(context); }
}
