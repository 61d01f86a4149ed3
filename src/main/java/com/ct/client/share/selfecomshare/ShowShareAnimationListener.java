/*
 * Chains the share widget's show sequence. When the first animation starts, it makes the first
 * view visible. When that animation ends, it widens the second view from zero width over
 * SharePopup.showDuration, and ShowAnimationEndListener makes that view visible as the widening
 * begins.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.ct.client.common.Logger;

class ShowShareAnimationListener implements Animation.AnimationListener {

    final View animatedView;
    final View firstView;
    final SharePopup controller;

    ShowShareAnimationListener(SharePopup sharePopup, final View view, final View view2) {
        this.controller = sharePopup;
        this.firstView = view;
        this.animatedView = view2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // firstView is shown at the start rather than the end, so it is visible while the first
        // animation plays.
        firstView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //动画结束
        Logger.info("Lew", "动画结束");
        // Horizontal scale from 0 to 1, pivoting at 84.3% of the view's own width and at its top
        // edge. Height stays at scale 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.843f, Animation.RELATIVE_TO_SELF, 0.0f);
        AnimationSet outAnimationSet = new AnimationSet(false);
        outAnimationSet.addAnimation(scaleAnimation);
        outAnimationSet.setDuration(controller.showDuration);// 动画效果执行的时间
        animatedView.startAnimation(outAnimationSet);
        outAnimationSet.setAnimationListener(new ShowAnimationEndListener(this));

    }

}
