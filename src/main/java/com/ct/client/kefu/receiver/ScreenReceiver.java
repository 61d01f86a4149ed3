/*
 * Filters incoming broadcasts through two switches, a time window, a five-minute cooldown and SIM
 * checks, then hands the context to ScreenReceiverHandler, which starts ProvinceCheckThread. The
 * package-private fields hold state that ProvinceCheckThread reads and overwrites, and
 * roamingHandler receives the roaming retries.
 */
package com.ct.client.kefu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.kefu.region.RegionUtil;

import java.util.Date;
import java.util.Map;

public class ScreenReceiver extends BroadcastReceiver {
	SharedPreferences dataPrefs;
	TelephonyManager telephonyManager;
	String imsiProvince;
	String sidProvince;
	Map<String, Date> sevenHistory;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if( MyApplication.commManager.numberTag == null ||  intent== null || TextUtils.isEmpty(intent.getAction()) ){
			return;
		}
		Logger.debug("ScreenReceiver", "action = " + intent.getAction());
		this.dataPrefs = context.getSharedPreferences(
				"dataPerference", Context.MODE_PRIVATE);
		moreTimePrefs = context
				.getSharedPreferences("more_time", Context.MODE_PRIVATE);
		Boolean status = moreTimePrefs.getBoolean("openStatus", true);
		// Both switches count as on when they were never stored.
		if (!status || !dataPrefs.getBoolean("switchFlag", true)) {
			return;
		}
    	
    	if(!RegionUtil.isWithinTimeWindow(context)){
    		return;
    	}
		// The cooldown stamp is stored before the SIM checks, so even a broadcast rejected by
		// those checks blocks others for the next 300,000 ms.
		long now = System.currentTimeMillis();
		if (now - dataPrefs.getLong("inland_cooldown", 0) <= 5 * 60 * 1000) {
			return;
		}
		SharedPreferences.Editor cooldownEditor = dataPrefs.edit();
		cooldownEditor.putLong("inland_cooldown", now);
		cooldownEditor.commit(); 
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		//SIM is absent
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			return;
		}
		//only IMSIs starting with 46003
		if (telephonyManager.getSubscriberId() == null || (telephonyManager.getSubscriberId() != null && !telephonyManager.getSubscriberId().startsWith("46003"))) {
			return;
		}
		// msg.obj carries the context; ScreenReceiverHandler ignores a message whose obj is null.
		Message msg = new Message();
		msg.obj = context;
		screenHandler.sendMessage(msg);
	}
	private SharedPreferences moreTimePrefs;
	private Handler screenHandler = new ScreenReceiverHandler(this);
	
	//省份归一化
	final String normalizeProvince(String province) {
		// Removes 省 if present, otherwise 市, then collapses any name containing one of five region
		// names to that short name; for example, "广东省" becomes "广东" and "广西壮族自治区" becomes "广西".
		if (province.contains("省")) {
			province = province.replace("省", "");
		} else if (province.contains("市")) {
			province = province.replace("市", "");
		}
		if (province.contains("新疆")) {
			province = "新疆";
		} else if (province.contains("广西")) {
			province = "广西";
		} else if (province.contains("宁夏")) {
			province = "宁夏";
		} else if (province.contains("西藏")) {
			province = "西藏";
		} else if (province.contains("内蒙古")) {
			province = "内蒙古";
		}
		return province;
	}
	
	/**
	 * A RoamingRetryHandler, which reschedules its own messages through this field.
	 */
	Handler roamingHandler = new RoamingRetryHandler(this);
}
