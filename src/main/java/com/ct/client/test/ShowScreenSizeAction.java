/*
 * Measures the default display in pixels and shows a long CustomToast. The toast gives the device
 * model on one line and the height by width on the next.
 */
package com.ct.client.test;

import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ct.client.widget.CustomToast;

class ShowScreenSizeAction implements TestActivity.ClickAction {

	ShowScreenSizeAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills the given DisplayMetrics in place, which is why an empty instance is
		// created first.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Height comes first, so a 1080 by 1920 portrait screen shows "1920x1080". The model
		// string comes from TestActivity.getDeviceModel.
		Toast t = CustomToast.createToast(activity.context,
				TestActivity.getDeviceModel() + "\n" + height + "x" + width,
				Toast.LENGTH_LONG);
		// createToast only builds the toast, so show() must be called for it to appear.
		t.show();
	}
}
