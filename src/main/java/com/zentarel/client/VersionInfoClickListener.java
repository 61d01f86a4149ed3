/*
 * Counts clicks in the contact activity's scrollState field and, past six, shows a long toast
 * listing version code and name, build code, channel, and flags read from AppInfo2, Logger and
 * MyApplication, ending with the communication environment.
 */
package com.zentarel.client;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;

class VersionInfoClickListener implements View.OnClickListener {
    final ContactActivity activity;

    VersionInfoClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The counter is never reset here, so every click from the seventh on shows the toast
        // again.
        this.activity.scrollState++;
        // Build details are shown once the view has been clicked more than six times
        if (this.activity.scrollState > 6) {
            // Each label starts a new line followed by its value; the environment line is appended
            // inside the toast call itself.
            String msg = "版本号:" + AppInfo2.getVersion(this.activity.activity);
            msg = new StringBuilder(String.valueOf(msg)).append("\n版本名:").append(AppInfo2.getVersionName(this.activity.activity)).toString();
            msg = new StringBuilder(String.valueOf(msg)).append("\n内部版本号:").append(AppInfo2.getBuildCode(this.activity.activity)).toString();
            msg = new StringBuilder(String.valueOf(msg)).append("\n渠道号:").append(AppInfo2.getChannelCode(this.activity.activity)).toString();
            msg = new StringBuilder(String.valueOf(msg)).append("\nDebug开关:").append(AppInfo2.isDebugMode(this.activity.activity)).toString();
            msg = new StringBuilder(String.valueOf(msg)).append("\nLog开关:").append(Logger.logEnabled).toString();
            msg = new StringBuilder(String.valueOf(msg)).append("\n崩溃日志收集开关:").append(MyApplication.locationEnabled).toString();
            this.activity.showLongToast(new StringBuilder(String.valueOf(msg)).append("\n通讯环境:").append(AppInfo2.getEnvironment(this.activity.activity)).toString());
        }
    }
}
