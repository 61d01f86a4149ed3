/*
 * Runs a check: if the app is in front and the screen is on, it cancels the pending cleanupTask.
 * Otherwise it schedules cleanupTask after 5 × 60 × 1000 = 300000 ms, which is five minutes.
 */
package com.ct.client.common;

import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.DeviceInfo;

/**
 * 切换到后台或者到达前台
 * <p>
 * 
 */
final class BackgroundCheckTask implements Runnable {
	@Override
	public void run() {
		if (AppInfo2.isAppOnForeground(MyApplication.appContext) && DeviceInfo.isScreenOn(MyApplication.appContext)) {// 应用在最前端
			MyApplication.handler.removeCallbacks(MyApplication.cleanupTask);
		} else {// 应用在后台
			Logger.v("MyApplication", "切换到后台");
			MyApplication.handler.postDelayed(MyApplication.cleanupTask, 5 * 60 * 1000);
		}

	}
}
