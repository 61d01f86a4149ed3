/*
 * Decides, off the handler's thread, whether the device is in a province other than the
 * subscriber's home province and, if so, starts a RoamingPushThread. It caches a normalized home
 * province in preferences and refreshes it from MyApplication.commManager when needed. It then
 * reads the current province from RegionUtil and writes both into the owning ScreenReceiver's
 * fields. A 24-hour history and a stored push log suppress repeat pushes.
 */
package com.ct.client.kefu.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.kefu.push2.InlandPushHelper;
import com.ct.client.kefu.region.RegionUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

class ProvinceCheckThread extends Thread {

	final ScreenReceiverHandler handler;
	final Context context;

	ProvinceCheckThread(ScreenReceiverHandler handler , Context context){
		this.handler = handler;
		this.context = context; 
	}
	
	@Override
	public void run() {

		boolean sameImsi = false;
		boolean sameTag = false;
		handler.screenReceiver.telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		handler.screenReceiver.imsiProvince = handler.screenReceiver.dataPrefs.getString(
				"inlandImsiProvince", "");
				handler.screenReceiver.dataPrefs = context.getSharedPreferences(
						"dataPerference", Context.MODE_PRIVATE);
		// sameTag can only become true when the stored subscriber ID matches the current one, so a
		// changed subscriber ID always forces the refresh below.
		if (handler.screenReceiver.dataPrefs
				.getString("inland_imsiTa", "")
				.equalsIgnoreCase(
						handler.screenReceiver.telephonyManager.getSubscriberId())) {
			sameImsi = true;
			if (!TextUtils.isEmpty(handler.screenReceiver.dataPrefs.getString(
					"inland_numberTag", ""))) {
				sameTag = true;
			}
		}
		// Refreshes when there is no cached home province, the subscriber ID changed, or no number
		// tag was saved; the new tag is saved first, then the normalized province.
		if (TextUtils.isEmpty(handler.screenReceiver.imsiProvince) || !sameImsi || !sameTag) {
			SharedPreferences imsiPref = context.getSharedPreferences(
					"dataPerference", Context.MODE_PRIVATE);
			SharedPreferences.Editor imsiEditor = imsiPref.edit();
			imsiEditor.putString("inland_numberTag",
					MyApplication.commManager.numberTag);
			imsiEditor.commit();
			handler.screenReceiver.imsiProvince = MyApplication.commManager.provinceName;

			handler.screenReceiver.imsiProvince =handler.screenReceiver.normalizeProvince(handler.screenReceiver.imsiProvince);

			SharedPreferences pref = handler.screenReceiver.dataPrefs;
			SharedPreferences.Editor imsiEditor2 = pref.edit();
			imsiEditor2.putString("inlandImsiProvince", handler.screenReceiver.imsiProvince);
			imsiEditor2.commit();

			// With no home province there is nothing to compare against, so the check stops here.
			if (TextUtils.isEmpty(handler.screenReceiver.imsiProvince)) {
				return;
			}
		}
		handler.screenReceiver.sidProvince = RegionUtil.getProvinceName(context);
		Logger.debug("ProvinceCheck", "sidProvince===" + handler.screenReceiver.sidProvince);
		handler.screenReceiver.sevenHistory = (Map<String, Date>) InlandPushHelper
				.loadFromPreferences(context,
						"seven_history");
		// seven_history maps a province to an earlier time. An entry less than 24 hours old
		// (86,400,000 ms) blocks this province unless the province also appears in
		// inland_notClick_map. For example, an entry 10 hours old with an empty list returns here.
		if (handler.screenReceiver.sevenHistory != null
				&& handler.screenReceiver.sevenHistory.size() > 0
				&& !TextUtils.isEmpty(handler.screenReceiver.sidProvince)
				&& handler.screenReceiver.sevenHistory
						.containsKey(handler.screenReceiver.sidProvince)) {
			Date now = new Date();
			Date old = handler.screenReceiver.sevenHistory.get(handler.screenReceiver.sidProvince);
			if (now.getTime() - old.getTime() < 24 * 60 * 60 * 1000) {
				List<String> map = (List<String>) InlandPushHelper
						.loadFromPreferences(context,
								"inland_notClick_map");
				if (map != null && map.size() > 0) {
					if (!map.contains(handler.screenReceiver.sidProvince)) {
						return;
					}
				} else {
					return;
				}
			}
		}
		if (TextUtils.isEmpty(handler.screenReceiver.sidProvince))
			return;
		String sidName = handler.screenReceiver.dataPrefs.getString(
				"inlandPushLog", "");
		// inlandPushLog holds the last province recorded below; meeting the same current province
		// again ends the check without any comparison.
		if (handler.screenReceiver.sidProvince.equals(sidName))
			return;
		Boolean flag = true;

		if (TextUtils.isEmpty(handler.screenReceiver.sidProvince) || TextUtils.isEmpty(handler.screenReceiver.imsiProvince)) {
			flag = false;
		} else {
			// Being in the home province means no push, and that province is logged so later
			// checks stop at the log comparison above.
			if (handler.screenReceiver.sidProvince.equalsIgnoreCase(handler.screenReceiver.imsiProvince)) {
				flag = false;
				// 记录
				SharedPreferences.Editor pushLogEditor = handler.screenReceiver.dataPrefs.edit();
				pushLogEditor.putString("inlandPushLog",
						handler.screenReceiver.sidProvince);
				pushLogEditor.commit();
			}
		}
		if (flag) {
			new RoamingPushThread(this).start();
		}
	}

}
