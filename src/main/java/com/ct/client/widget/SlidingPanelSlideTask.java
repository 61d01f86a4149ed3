package com.ct.client.widget;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * A {@link Runnable} that animates a {@link SlidingPanel} to its resting position.
 */
class SlidingPanelSlideTask implements Runnable {

    /**
     * A reference to the {@link SlidingPanel} that is being animated.
     */
    final SlidingPanel panel;

    /**
     * Creates a new {@link SlidingPanelSlideTask} object.
     * @param panel
     *     The {@link SlidingPanel} that is being animated.
     */
    SlidingPanelSlideTask(final SlidingPanel panel) {
        this.panel = panel;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {

        // After a fling, the direction of the fling decides the final state of the panel.

        if (panel.state == SlidingPanel.PanelState.FLYING) {
            // A fling decides the end state from its direction alone. For modes 0 and 2, a
            // positive velocity gives false; for other modes it gives true. For example, mode 0
            // with velocity 800 leaves expanded false.
            panel.expanded = (panel.orientationMode == 0
                    || panel.orientationMode == 2) ^ (panel.flingVelocity > 0);
        }

        // Determine whether the panel is sliding in either the horizontal or vertical direction.

        int fromX;
        int toX;
        int fromY;
        int toY;
        int duration;
        // When expanded is false the content travels from the collapsed offset to 0, and when true
        // from 0 out to the collapsed offset.
        if (panel.orientation == 1) {

            // The panel is sliding in the vertical direction.

            fromX = 0;
            toX = 0;
            int collapsedY = panel.contentHeight;
            if (!panel.expanded) {
                if (panel.orientationMode == 0) {
                    // Mode 0 moves the collapsed position to the opposite side by negating the
                    // height.
                    collapsedY = -collapsedY;
                }
                fromY = collapsedY;
                toY = 0;
            } else {
                if (panel.orientationMode == 0) {
                    collapsedY = -collapsedY;
                }
                fromY = 0;
                toY = collapsedY;
            }
            if (panel.state == SlidingPanel.PanelState.TRACKING) {
                // Settle at whichever end is nearer to the current offset.
                if (Math.abs(panel.offsetY - fromY) < Math.abs(panel.offsetY - toY)) {
                    // Flipping expanded makes the end listener apply the visibility of the end
                    // actually reached, which is fromY.
                    panel.expanded = !panel.expanded;
                    toY = fromY;
                }
                // Starting from the drag offset keeps the panel from jumping when the animation
                // begins.
                fromY = (int) panel.offsetY;
            } else if (panel.state == SlidingPanel.PanelState.FLYING) {
                fromY = (int) panel.offsetY;
            }
            if (panel.state == SlidingPanel.PanelState.FLYING && panel.initiallyOpen) {
                // The time is distance over velocity times 1000, with a floor of 20 ms. For
                // example, 3000 at velocity 1500 gives 2000.
                duration = Math.max((int) (1000f * (Math.abs((toY - fromY) / panel.flingVelocity))), 20);
            } else {
                // The time is scaled by the share of the full height left to travel. For example,
                // 400 ms with 150 of 300 left gives 200 ms. A zero distance gives 0 and takes the
                // immediate path below.
                duration = panel.animationDuration * Math.abs(toY - fromY) / panel.contentHeight;
            }
        } else {

            // The panel is sliding in the horizontal direction.

            fromY = 0;
            toY = 0;
            // Mode 2 negates the width, mirroring the vertical mode 0 case.
            int collapsedX = panel.contentWidth;
            if (!panel.expanded) {
                if (panel.orientationMode == 2) {
                    collapsedX = -collapsedX;
                }
                fromX = collapsedX;
                toX = 0;
            } else {
                if (panel.orientationMode == 2) {
                    collapsedX = -collapsedX;
                }
                fromX = 0;
                toX = collapsedX;
            }
            if (panel.state == SlidingPanel.PanelState.TRACKING) {
                // Settle at whichever end is nearer to the current offset.
                if (Math.abs(panel.offsetX - fromX) < Math.abs(panel.offsetX - toX)) {
                    panel.expanded = !panel.expanded;
                    toX = fromX;
                }
                fromX = (int) panel.offsetX;
            } else if (panel.state == SlidingPanel.PanelState.FLYING) {
                fromX = (int) panel.offsetX;
            }
            if (panel.state == SlidingPanel.PanelState.FLYING && panel.initiallyOpen) {
                duration = Math.max((int) (1000f * (Math.abs((toX - fromX) / panel.flingVelocity))), 20);
            } else {
                duration = panel.animationDuration * Math.abs(toX - fromX) / panel.contentWidth;
            }
        }

        // Reset the offset of the panel.

        panel.offsetY = 0;
        panel.offsetX = 0;

        // Without a distance to travel, the panel is settled at once; otherwise it is animated.

        if (duration == 0) {
            panel.state = SlidingPanel.PanelState.READY;
            if (panel.expanded) {
                panel.content.setVisibility(View.GONE);
            }
            panel.updateHandle();
        } else {
            final TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
            translateAnimation.setDuration(duration);
            translateAnimation.setAnimationListener(panel.animationListener);
            // A fling from an open panel uses constant speed so the velocity-based duration holds.
            if (panel.state == SlidingPanel.PanelState.FLYING && panel.initiallyOpen) {
                translateAnimation.setInterpolator(new LinearInterpolator());
            } else if (panel.interpolator != null) {
                translateAnimation.setInterpolator(panel.interpolator);
            }
            panel.startAnimation(translateAnimation);
        }
    }

}
