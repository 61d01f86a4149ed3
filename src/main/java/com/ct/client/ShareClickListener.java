/*
 * Sets the splash startGate to state 1 when an item in the share view is clicked and logs it. The
 * chosen items are not read, and cancelling leads to state 2.
 */
package com.ct.client;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.onekeyshare.OneKeyShareView;

import java.util.List;

class ShareClickListener implements OneKeyShareView.OnShareItemClickListener {
    final SplashActivity activity;

    ShareClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, List<Object> chosenItems) {
        activity.startGate.setState(1);
        Logger.info("devuser setOnShareButtonClickListener  onClick");
    }
}
