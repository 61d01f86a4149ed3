package com.ct.client.more;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;

/**
 * Hidden build-info toast on the about screen. Every tap on the version text counts; from the
 * seventh tap on, each tap lists versions, channel, switches and environment.
 */
class VersionClickListener implements View.OnClickListener {
	final AboutActivity activity;

	VersionClickListener(AboutActivity paramAboutActivity) {
		this.activity = paramAboutActivity;
	}

	@Override
	public void onClick(View paramView) {
		AboutActivity localAboutActivity = this.activity;
		localAboutActivity.clickCount = (1 + localAboutActivity.clickCount);
		// Taps one to six only count. A clickCount of 7 or more shows the toast on every further
		// tap.
		if (this.activity.clickCount <= 6)
			return;
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("版本号:");
		localStringBuilder.append(
				AppInfo2.getVersionCode(this.activity.activity));
		localStringBuilder.append("\n版本名:");
		localStringBuilder.append(AppInfo2.getVersionName(this.activity.activity));
		localStringBuilder.append("\n内部版本号:");
		localStringBuilder.append(AppInfo2.getInternalVersion(this.activity.activity));
		localStringBuilder.append("\n渠道号:");
		localStringBuilder.append(AppInfo2.getChannelCode(this.activity.activity));
		localStringBuilder.append("\nDebug开关:");
		localStringBuilder.append(AppInfo2.isDebugEnabled(this.activity.activity));
		localStringBuilder.append("\nLog开关:");
		localStringBuilder.append(Logger.enabled);
		localStringBuilder.append("\n崩溃日志收集开关:");
		localStringBuilder.append(MyApplication.locationEnabled);
		localStringBuilder.append("\n通讯环境:");
		localStringBuilder.append(AppInfo2.getEnvironment(this.activity.activity));
		this.activity.showLongToast(localStringBuilder.toString());
	}
}
