/*
 * Runs after the fee dialog: records the fee choice, starts Whale when MyApplication.whaleEnabled
 * is set, initialises AppInfo2 and JPush, and only then calls proceed to continue the splash flow.
 */
package com.zentarel.client;

import cn.raltenex.anchovy.whale.Whale;
import cn.jpush.android.api.JPushInterface;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.widget.callback.ActionCallback;

class SplashInitCallback implements ActionCallback {

	final SplashActivity activity;
	
	SplashInitCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCallback() {
		// A checked box stores YES_HIDE and sets the show-fee-tip preference to false; otherwise
		// YES is stored and the preference is left unchanged.
		if (activity.feeDialog.isChecked()) {
			activity.feeChoice = SplashActivity.FeeChoice.YES_HIDE;
			PreferenceUtil.setShowFeeTip(activity.activity, false);
		} else {
			activity.feeChoice = SplashActivity.FeeChoice.YES;
		}

		if (MyApplication.whaleEnabled) {
			Whale.start(activity.getApplicationContext());
		}
		if (Logger.isDebug) {
			JPushInterface.setDebugMode(true);
		}
		AppInfo2.init(activity.activity);
		// 极光推送初始化
		JPushInterface.init(activity.getApplicationContext());
		
		Logger.debug("Request", "SplashActivity初始化");

		activity.proceed();
	}

}
