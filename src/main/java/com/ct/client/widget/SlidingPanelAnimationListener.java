package com.ct.client.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * An {@link Animation.AnimationListener} that updates the state of a {@link SlidingPanel} when its
 * animation starts and ends.
 */
class SlidingPanelAnimationListener implements Animation.AnimationListener {

    /**
     * A reference to the panel that is being monitored.
     */
    final SlidingPanel panel;

    /**
     * Creates a new {@link SlidingPanelAnimationListener} object.
     * @param panel
     *     A reference to the panel that is being monitored.
     */
    SlidingPanelAnimationListener(final SlidingPanel panel) {
        this.panel = panel;
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // This must stay in step with the zero-duration branch of SlidingPanelSlideTask. An
        // expanded panel ends with its content GONE.
        panel.state = SlidingPanel.PanelState.READY;
        if (panel.expanded) {
            panel.content.setVisibility(View.GONE);
        }
        panel.updateHandle();
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /** {@inheritDoc} */
    @Override
    public void onAnimationStart(final Animation animation) {
        // The slide task reads this state to pick its start offset and timing.
        panel.state = SlidingPanel.PanelState.ANIMATING;
    }

}
