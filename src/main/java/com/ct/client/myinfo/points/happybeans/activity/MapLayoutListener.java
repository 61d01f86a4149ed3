/*
 * Turns each global layout pass of the map container into a message for the activity's handler, so
 * placement runs outside the layout callback.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import android.view.ViewTreeObserver;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareMapActivity activity;

    MapLayoutListener(ShareMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.mapHandler.sendMessage(activity.mapHandler.obtainMessage());
    }
}
