/*
 * Sets the splash activity's startGate to state 2 when the share view is cancelled and logs it;
 * ShareClickListener uses state 1 instead.
 */
package com.ct.client;

import com.ct.client.common.Logger;
import com.ct.client.onekeyshare.OneKeyShareView;

class ShareCancelListener implements OneKeyShareView.OnShareCancelListener {
    final SplashActivity activity;

    ShareCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.startGate.setState(2);
        Logger.info("devuser setOnShareButtonClickListener  oncancle");
    }
}
