/*
 * Touch listener that forwards events to the SlidingPanel's gesture detector, shifting them by one
 * content size while the content is hidden, and posts the settle runnable when a release is not
 * taken as a gesture. It always returns false, so the view still handles each event itself.
 */
package com.ct.client.widget;

import android.view.MotionEvent;
import android.view.View;

class SlidingPanelTouchListener implements View.OnTouchListener {
    final SlidingPanel panel;
    int offsetX, offsetY;
    boolean tracking;

    SlidingPanelTouchListener(SlidingPanel p_) {
        panel = p_;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result;
        int action = event.getAction();
        // On touch down, a hidden panel's events get shifted by one content size
        if (action == MotionEvent.ACTION_DOWN) {
            offsetX = 0;
            offsetY = 0;
            if (panel.content.getVisibility() == View.GONE) {
                if (panel.orientation == 1) {
                    // Only the sign is stored on touch down; the next event turns it into pixels.
                    offsetY = panel.orientationMode != 0 ? 1 : -1;
                } else {
                    offsetX = panel.orientationMode != 2 ? 1 : -1;
                }
            }
            tracking = true;
        } else {
            // First event after down: scales the sign by the content size, hands it to the gesture
            // listener, then negates it; e.g. vertical mode 1 with height 400 passes (0, 400) and
            // shifts events by -400.
            if (tracking) {
                offsetX *= panel.contentWidth;
                offsetY *= panel.contentHeight;
                panel.gestureListener.setOffset(offsetX, offsetY);
                tracking = false;
                offsetX = -offsetX;
                offsetY = -offsetY;
            }
            event.offsetLocation(offsetX, offsetY);
        }

        result = panel.gestureDetector.onTouchEvent(event);

        // A release the gesture detector did not consume settles the panel by posting
        // animateRunnable to the view's queue.
        if (!result && action == MotionEvent.ACTION_UP) {
            panel.post(panel.animateRunnable);
        }
        return false;
    }
}
