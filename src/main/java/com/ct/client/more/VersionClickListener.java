/*
 * Counts taps on the about screen's version label in the activity's clickCount. Once the count
 * passes 6, it shows a long toast listing the version code and name, internal version, channel,
 * debug and log flags, a MyApplication flag and the environment.
 */
package com.ct.client.more;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;

class VersionClickListener implements View.OnClickListener {
	final AboutActivity activity;

	VersionClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.clickCount = (1 + this.activity.clickCount);
		// Taps 1 through 6 only count. The 7th and every later tap show the toast, since nothing
		// here resets the count.
		if (this.activity.clickCount <= 6)
			return;
		StringBuilder info = new StringBuilder();
		info.append("版本号:");
		info.append(
				AppInfo2.getVersionCode(this.activity.activity));
		info.append("\n版本名:");
		info.append(AppInfo2.getVersionName(this.activity.activity));
		info.append("\n内部版本号:");
		info.append(AppInfo2.getInternalVersion(this.activity.activity));
		info.append("\n渠道号:");
		info.append(AppInfo2.getChannelCode(this.activity.activity));
		info.append("\nDebug开关:");
		info.append(AppInfo2.isDebugEnabled(this.activity.activity));
		info.append("\nLog开关:");
		info.append(Logger.enabled);
		info.append("\n崩溃日志收集开关:");
		info.append(MyApplication.locationEnabled);
		info.append("\n通讯环境:");
		info.append(AppInfo2.getEnvironment(this.activity.activity));
		this.activity.showLongToast(info.toString());
	}
}
