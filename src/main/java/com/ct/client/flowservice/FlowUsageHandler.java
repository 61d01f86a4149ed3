/*
 * Runs on the looper of the thread that created it and forwards each message to
 * FlowUsageHelperActivity, passing arg1 to rotateImage or obj to updateUsage together with the
 * activity's total.
 */
package com.ct.client.flowservice;

import android.os.Handler;
import android.os.Message;

class FlowUsageHandler extends Handler {
	final FlowUsageHelperActivity activity;

	FlowUsageHandler(final FlowUsageHelperActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(final Message msg) {

        // 0 rotates the switch image, anything else redraws the usage sectors
        switch(msg.what) {
        case 0:
            activity.rotateImage(activity.switchImage, msg.arg1);
            break;
        default:
            // The obj field must hold a Float or the cast throws ClassCastException; a null obj
            // passes the cast.
            activity.sectorLayout.removeAllViews();
            activity.updateUsage((Float)msg.obj,activity.total);
            break;
        }
        super.handleMessage(msg);
    }

}
