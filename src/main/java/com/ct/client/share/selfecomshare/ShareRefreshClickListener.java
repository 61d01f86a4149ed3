/*
 * On tap, starts SharePopup's hide animation on the widget and the left layout, the same call
 * ShareWidgetListener.onLoad makes.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;

class ShareRefreshClickListener implements View.OnClickListener {

    final SharePopup controller;

    ShareRefreshClickListener(SharePopup sharePopup) {
        this.controller = sharePopup;
    }

    @Override
    public void onClick(View view) {
        controller.playHideAnimation(controller.widget, controller.leftLayout);
    }
}
