package com.ct.client.selfservice2;

import android.view.View;
import android.view.animation.Animation;

/**
 * Chains the indicator's slide-in into a short bounce: after a leg that comes to rest at end, the
 * next leg moves out by a quarter of the distance just travelled and then back, until times legs
 * have run. The last leg always ends at rest.
 */
class PhoneScrollAnimationListener implements Animation.AnimationListener {
    final QueryCatelogPhoneActivity activity;
    final int times;
    final boolean nav;
    final int start;
    final View view;
    final int end;

    PhoneScrollAnimationListener(QueryCatelogPhoneActivity activity, int times, boolean nav, int start, View view, int end) {
        this.activity = activity;
        this.times = times;
        this.nav = nav;
        this.start = start;
        this.view = view;
        this.end = end;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!nav) {
            // Back to the rest position.
            activity.animateIndicator(end, start, 150, times, true, view);
        } else if (activity.animationCount < times && (start - end) / 4 != 0) {
            activity.animateIndicator(end, end + (start - end) / 4, 150, times, false, view);
        }
    }
}
