/*
 * Handles messages posted to the phone number activity's UI thread.
 */
package com.ct.client.phonenum;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PhoneNumMessageHandler extends Handler {

    final PhoneNumActivity activity;

    PhoneNumMessageHandler(PhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message refreshes the favorite count first. Then what 1 shows the selected number,
        // what 2 hides the tip layout, and any other value does nothing more.
        activity.refreshFavoriteCount();
        switch (msg.what) {
            case 1:
                activity.showSelectedNumber();
                break;
            case 2:
                activity.tipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
