/*
 * Animates the slider and time line as RestoreBackupTask reports progress in msg.what, ending the
 * rollback when 100 arrives.
 */
package com.ct.client.addressbook;

import android.os.Handler;
import android.os.Message;

import com.ct.client.common.Logger;

class ProgressHandler extends Handler {
    final AddressBookMainActivity activity;

    ProgressHandler(AddressBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int progress = msg.what;
        if (progress == 100) {
            activity.finishRollback();
            // After finishRollback the line is given zero height at lineTop.
            activity.lineImage.layout(activity.lineLeft, activity.lineTop, activity.lineLeft + 1, activity.lineTop);
            activity.greenImage.layout(activity.greenLeft, 0, activity.greenLeft + activity.greenImage.getWidth(), activity.greenImage.getHeight());
            activity.greenImage.invalidate();
        } else {
            // Multiplying before dividing keeps precision; progress / 100 alone would be 0 below
            // 100. With maxTop 300 and progress 40, 300 - 12000 / 100 gives 180, so the slider's
            // top sits at 180 and the line ends at lineTop + 180.
            int restDistance = activity.maxTop - (activity.maxTop * progress / 100);
            Logger.log("progress = " + progress + ", restDistance=" + restDistance);

            activity.lineImage.layout(activity.lineLeft, activity.lineTop, activity.lineLeft + 1, activity.lineTop + restDistance);
            activity.greenImage.layout(activity.greenLeft, restDistance, activity.greenLeft + activity.greenImage.getWidth(), activity.greenImage.getHeight() + restDistance);
            activity.greenImage.invalidate();
            super.handleMessage(msg);
        }
    }

}
