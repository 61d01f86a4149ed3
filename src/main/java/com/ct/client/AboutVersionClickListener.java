/*
 * Shows a long toast of build and runtime diagnostics (version code and name, internal version,
 * channel, debug, log and crash-log switches, server address) once the about screen's version item
 * has been clicked more than six times.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

class AboutVersionClickListener implements View.OnClickListener {
	final AboutActivity aboutActivity;

	AboutVersionClickListener(AboutActivity activity) {
		this.aboutActivity = activity;
	}

	@Override
	public void onClick(View v) {
		aboutActivity.counter++;
		// The counter lives on the activity and is not reset here, so clicks one to six only count
		// and the seventh click and every one after it shows the toast.
		if (aboutActivity.counter > 6) {
			String msg = "版本号:" + Toolkits.getAppVersionCode(aboutActivity.activity);
			msg += "\n版本名:" + Toolkits.getAppVersionName(aboutActivity.activity);
			msg += "\n内部版本号:" + Toolkits.getVersionCodeName(aboutActivity.activity);
			msg += "\n渠道号:" + Toolkits.getChannelId(aboutActivity.activity);
			msg += "\nDebug开关:" + Toolkits.isDebuggable(aboutActivity.activity);
			msg += "\nLog开关:" + Logger.enabled;
			msg += "\n崩溃日志收集开关:" + MyApplication.crashLogEnabled;
			msg += "\n通讯环境:" + Toolkits.getServerUrl(aboutActivity.activity);
			aboutActivity.showLongToast(msg);
		}

	}
}
