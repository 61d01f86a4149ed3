/*
 * Gathers the device model, screen size, the app's memory class and a density value, then shows
 * them as one multi-line long toast. Screen size comes from the activity window's default display
 * and memory from the ActivityManager service.
 */
package com.ct.client.test;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.util.DeviceInfo;

class ShowDeviceInfoToastAction implements TestActivity.ClickAction {

    final TestActivity activity;

    ShowDeviceInfoToastAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from TestActivity's own window manager, while the memory service comes
        // from context.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // These are pixel sizes written into dm. On a 1080 by 1920 portrait screen the toast line
        // reads 1920x1080, because height is printed before width.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ActivityManager temp = (ActivityManager) activity.context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns the app's heap limit in megabytes, hence the M suffix in the
        // toast.
        int memory = temp.getMemoryClass();
        // The densityDpi value comes from the static DeviceInfo field, not from dm.
        ToastUtil.makeText(
                activity.context,
                TestActivity.getDeviceModel() + "\n" + screenHeight + "x"
                        + screenWidth + "\n" + memory + "M" + "\n"
                        + "densityDpi=" + DeviceInfo.densityDpi,
                Toast.LENGTH_LONG).show();
    }

}
