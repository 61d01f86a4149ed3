/*
 * Builds and starts the settle animation of a SlidingPanel from its current state. It picks start
 * and end offsets on the panel's axis (Y when orientation is 1, otherwise X) from the expanded
 * flag, replaces the start with the dragged offset when tracking or flying, and derives a
 * duration. It then clears the stored offsets and either finishes at once or runs a
 * TranslateAnimation reporting to the panel's animationListener.
 */
package com.ct.client.widget;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class SlidingPanelRunnable implements Runnable {
    final SlidingPanel panel;

    SlidingPanelRunnable(SlidingPanel p_) {
        panel = p_;
    }

    @Override
    public void run() {
        int startX = 0;
        int startY = 0;
        int endX = 0;
        int endY = 0;
        int duration;
        if (panel.state == SlidingPanel.PanelState.FLYING)
            panel.expanded = (panel.orientationMode == 0 || panel.orientationMode == 2) ^ (panel.flingVelocity > 0);
        if (panel.orientation == 1) {
            int height = panel.contentHeight;
            // With expanded false the motion runs from one content height off to 0; with it true
            // it runs from 0 to one content height off, which is negative for mode 0.
            if (!panel.expanded) {
                startY = panel.orientationMode == 0 ? -height : height;
            } else {
                endY = panel.orientationMode == 0 ? -height : height;
            }
            if (panel.state == SlidingPanel.PanelState.TRACKING) {
                // Settle towards whichever end the tracked offset is closer to
                if (Math.abs(panel.offsetY - startY) < Math.abs(panel.offsetY
                        - endY)) {
                    panel.expanded = !panel.expanded;
                    endY = startY;
                }
                startY = (int) panel.offsetY;
            } else if (panel.state == SlidingPanel.PanelState.FLYING) {
                startY = (int) panel.offsetY;
            }
            if (panel.state == SlidingPanel.PanelState.FLYING && panel.initiallyOpen) {
                // Duration is distance over flingVelocity times 1000 with a floor of 20; e.g. 400
                // / 2000 * 1000 = 200, and the absolute value keeps it positive whatever the fling
                // direction.
                float distance = (endY - startY) / panel.flingVelocity;
                duration = Math.max((int) (Math.abs(distance) * 1000), 20);
            } else {
                // Otherwise animationDuration is scaled by the share of a content height to
                // travel; e.g. 300 over 200 of 400 pixels gives 150, and integer math makes a zero
                // distance give 0.
                duration = panel.animationDuration * Math.abs(endY - startY)
                        / panel.contentHeight;
            }
        } else {
            // Horizontal case: same rules as the vertical branch, using contentWidth, offsetX and
            // mode 2 for the negative side.
            int width = panel.contentWidth;
            if (!panel.expanded) {
                startX = panel.orientationMode == 2 ? -width : width;
            } else {
                endX = panel.orientationMode == 2 ? -width : width;
            }
            if (panel.state == SlidingPanel.PanelState.TRACKING) {
                // Settle towards whichever end the tracked offset is closer to
                if (Math.abs(panel.offsetX - startX) < Math.abs(
                        panel.offsetX - endX)) {
                    panel.expanded = !panel.expanded;
                    endX = startX;
                }
                startX = (int) panel.offsetX;
            } else if (panel.state == SlidingPanel.PanelState.FLYING) {
                startX = (int) panel.offsetX;
            }
            if (panel.state == SlidingPanel.PanelState.FLYING && panel.initiallyOpen) {
                float distance = (endX - startX) / panel.flingVelocity;
                duration = Math.max((int) (Math.abs(distance) * 1000), 20);
            } else {
                duration = panel.animationDuration * Math.abs(endX - startX)
                        / panel.contentWidth;
            }
        }
        // The dragged offsets now live in startX/startY, so they are reset before the next
        // gesture.
        panel.offsetX = 0;
        panel.offsetY = 0;
        // Zero duration, e.g. when start and end coincide, skips the animation: the panel goes
        // straight to READY, hides its content if expanded, and refreshes its handle.
        if (duration == 0) {
            panel.state = SlidingPanel.PanelState.READY;
            if (panel.expanded) {
                panel.content.setVisibility(View.GONE);
            }
            panel.updateHandle();
        } else {
            TranslateAnimation anim = new TranslateAnimation(startX, endX, startY, endY);
            anim.setDuration(duration);
            anim.setAnimationListener(panel.animationListener);
            // A fling from an initially open panel moves at constant speed to match the
            // velocity-based duration; otherwise the panel's own interpolator is used if set.
            if (panel.state == SlidingPanel.PanelState.FLYING && panel.initiallyOpen) {
                anim.setInterpolator(new LinearInterpolator());
            } else if (panel.interpolator != null) {
                anim.setInterpolator(panel.interpolator);
            }
            panel.startAnimation(anim);
        }
    }
}
