/*
 * Last listener of the show sequence. When the widening animation started by
 * ShowShareAnimationListener begins, it makes that animated view visible, so the view first
 * appears at zero width.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationEndListener implements Animation.AnimationListener {

    final ShowShareAnimationListener parent;

    ShowAnimationEndListener(ShowShareAnimationListener showShareAnimationListener) {
        this.parent = showShareAnimationListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        parent.animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
