package com.ct.client.homepage;

import android.view.animation.Animation;

/**
 * Listener of the grid's slide-in on HomeGoFragment. fillAfter keeps the end state, so the slide's
 * start, repeat and end need no further step.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final HomeGoFragment owner;

    SlideAnimationListener(HomeGoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
