/*
 * Handles messages for SharePopup. Message 4 hides the widget, dismisses the popup and shows the
 * anchor view again. Every other message goes only to the base Handler.
 */
package com.ct.client.share.selfecomshare;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShareHandler extends Handler {

    final SharePopup controller;

    ShareHandler(SharePopup sharePopup) {
        this.controller = sharePopup;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4:
                controller.widget.setVisibility(View.INVISIBLE);
                controller.popupWindow.dismiss();
                controller.anchorView.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(message);
    }
}
