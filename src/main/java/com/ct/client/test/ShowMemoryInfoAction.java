/*
 * Click action that reads the app's memory class from the system ActivityManager and shows it as a
 * toast through TestActivity.showToast.
 */
package com.ct.client.test;

import android.app.ActivityManager;
import android.content.Context;

class ShowMemoryInfoAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    ShowMemoryInfoAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        ActivityManager am = (ActivityManager) activity.activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass reports the per-app heap limit in megabytes, so "M" is appended; a value
        // of 256 is shown as 256M.
        int maxMemory = am.getMemoryClass();
        activity.showToast("最大内存:" + maxMemory + "M");
    }
}
