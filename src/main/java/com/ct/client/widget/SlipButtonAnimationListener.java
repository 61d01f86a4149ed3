/*
 * Finishes a FlowCircleSlipButton flip when its animation ends: refreshes the labels, then calls
 * firstListener if the flip was to the on side or secondListener if it was off, skipping whichever
 * is null.
 */
package com.ct.client.widget;

import android.view.animation.Animation;

class SlipButtonAnimationListener implements Animation.AnimationListener {
    final FlowCircleSlipButton button;
    final boolean on;

    SlipButtonAnimationListener(FlowCircleSlipButton button, boolean on) {
        this.button = button;
        this.on = on;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        button.refreshLabels();
        if (on) {
            if (button.firstListener != null) {
                button.firstListener.onAction();
            }
        } else {
            if (button.secondListener != null) {
                button.secondListener.onAction();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
