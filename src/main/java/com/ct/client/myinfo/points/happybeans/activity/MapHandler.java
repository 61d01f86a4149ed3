/*
 * Handles the first message after a layout pass: it stops further layout callbacks, marks the map
 * ready and places any items already loaded.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import android.os.Handler;
import android.os.Message;

class MapHandler extends Handler {
    final ShareMapActivity activity;

    MapHandler(ShareMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(activity.layoutListener);
        activity.mapReady = true;
        activity.layoutMapItems();
    }
}
