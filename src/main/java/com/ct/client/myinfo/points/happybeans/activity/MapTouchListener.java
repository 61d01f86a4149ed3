/*
 * Returns true for every touch on the view it is attached to, so that view's own touch handling
 * does not run.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final ShareMapActivity activity;

    MapTouchListener(ShareMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
